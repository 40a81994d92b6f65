/*
 * Lists the server's fonts, downloads them into the book file directory and switches the reader to
 * the chosen one. createView builds the adapter over the fonts list, registers progressListener
 * with the download service and starts loadFonts. The server's reply refills fonts and marks those
 * already on disk as finished. A tap on a row's download icon starts or stops a download, and the
 * service's callbacks find the font by product id and update its status, progress and size.
 * Checking a radio button writes that font's file path to the reader config, which is also where
 * selectedProductId reads the current choice.
 */
package com.dangdang.reader.dread.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.base.BaseReaderFragment;
import com.dangdang.reader.dread.adapter.FontAdapter;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.reader.service.DownloadServiceClient;
import com.dangdang.reader.util.BookFileUtils;
import com.dangdang.zframework.network.download.DownloadCallbacks;
import com.dangdang.zframework.network.download.DownloadInfo;
import com.dangdang.zframework.network.download.DownloadModule;
import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.DownloadConstant;
import com.ralrato.reader.base.bean.MyFont;
import com.ralrato.reader.base.network.FontRequest;
import com.ralrato.reader.base.network.NetworkError;
import com.ralrato.reader.base.network.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The fonts tab: the reader's own font and the fonts of the server. A font is downloaded with a
 * tap on its download icon (a second tap pauses it); a downloaded font is chosen with its radio
 * button and the pages are laid out in it from then on.
 */
public class MyFontsFragment extends BaseReaderFragment {
    /**
     * One module shared by every instance; every start and stop passes its info, so all font
     * downloads go to the service under it.
     */
    private static final DownloadModule FONT_MODULE = new DownloadModule("font");

    private FontAdapter adapter;
    /**
     * The font objects that loadFonts fills and the download callbacks look up and change; the
     * adapter is handed this list.
     */
    private final List<MyFont.RetobjBean> fonts = new ArrayList<MyFont.RetobjBean>();
    private TextView emptyView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.read_dmn_list_reader, container, false);
        ListView listView = (ListView) view.findViewById(R.id.read_dmn_list);
        emptyView = (TextView) view.findViewById(R.id.read_dmn_empty);
        // The empty list only seeds the adapter; setFonts then hands it the shared fonts list.
        adapter = new FontAdapter(getActivity(), new ArrayList<MyFont.RetobjBean>());
        adapter.setFonts(fonts);
        // Marks the font saved in the config before any server reply arrives.
        adapter.setSelectedProductId(selectedProductId());
        adapter.setListeners(checkedListener, downloadListener);
        listView.setAdapter(adapter);
        // Registered for the life of the view; onDestroyView unregisters it.
        DownloadServiceClient.getInstance(getActivity()).registerListener(String.class, progressListener);
        loadFonts();
        return view;
    }

    private static File fontFile(String productId) {
        // One file per product id, so id 12 maps to the file 12.ttf in the fonts directory. The
        // same path is the download target and the value saved in the config, which is how a font
        // on disk is recognised.
        return new File(BookFileUtils.getReadFileDir() + "fonts", productId + ".ttf");
    }

    private String selectedProductId() {
        String path = ReaderConfig.getInstance().getFontPath();
        // Turns the saved path back into a product id by dropping the directory and ".ttf", so
        // ".../fonts/12.ttf" gives "12". An empty path gives "-1", which checkedListener maps back
        // to an empty path.
        return path.length() == 0 ? "-1" : new File(path).getName().replace(".ttf", "");
    }

    private void loadFonts() {
        FontRequest.fetchFonts(getActivity(), this, Constants.serverBaseUrl + "/reader/fonts", App.getmToken(),
                new ResponseCallback<List<MyFont.RetobjBean>>() {
                    @Override
                    public void onSuccess(List<MyFont.RetobjBean> response) {
                        fonts.clear();
                        for (MyFont.RetobjBean font : response) {
                            // A file already at the font's path is shown as finished, with no new
                            // download.
                            if (fontFile(font.getProductId()).exists()) {
                                font.status = DownloadConstant.Status.FINISH;
                            }
                            fonts.add(font);
                        }
                        adapter.setFonts(fonts);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(NetworkError error, Throwable msg) {
                        // Only a failure sets this text; a successful reply with no fonts just
                        // leaves the list empty.
                        emptyView.setText(R.string.reader_fonts_failed);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Linear search by product id; null when no font in the list has that id.
     */
    private MyFont.RetobjBean fontOf(String productId) {
        for (MyFont.RetobjBean font : fonts) {
            if (font.getProductId().equals(productId)) {
                return font;
            }
        }
        return null;
    }

    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // The row's product id is stored as a tag keyed by the radio button's id.
            String productId = (String) button.getTag(R.id.fragment_font_item_radiobtn);
            // Unchecks, and checks of the font already chosen, are ignored, so the config is
            // written only when the font changes.
            if (!isChecked || productId.equals(selectedProductId())) {
                return;
            }
            // "-1" saves an empty path, on which FontManager falls back to the default typeface;
            // any other id saves its .ttf path.
            ReaderConfig.getInstance().setFontPath("-1".equals(productId) ? "" : fontFile(productId).getAbsolutePath());
            adapter.setSelectedProductId(productId);
            adapter.notifyDataSetChanged();
        }
    };

    private final View.OnClickListener downloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon's tag holds the row position.
            MyFont.RetobjBean font = adapter.getFontItem((Integer) v.getTag());
            DownloadServiceClient client = DownloadServiceClient.getInstance(getActivity());
            DownloadInfo info = new DownloadInfo(font.getProductId(), font.getDownloadURL(),
                    fontFile(font.getProductId()).getAbsolutePath());
            // A running download is stopped and the next tap starts it again; any other state,
            // finished or failed included, starts it and shows pending until the service's first
            // callback.
            if (font.status == DownloadConstant.Status.DOWNLOADING) {
                client.stopDownload(FONT_MODULE.getModuleInfo(), info);
            } else {
                font.status = DownloadConstant.Status.PENDING;
                client.startDownload(FONT_MODULE.getModuleInfo(), info);
            }
            adapter.notifyDataSetChanged();
        }
    };

    private final DownloadCallbacks.IDownloadListener progressListener = new DownloadCallbacks.IDownloadListener() {
        private void update(DownloadCallbacks.DownloadStatus status, DownloadConstant.Status state) {
            // The callback's source is matched against product ids, the first argument given to
            // DownloadInfo.
            MyFont.RetobjBean font = fontOf((String) status.source);
            // Callbacks for ids not in the list change nothing.
            if (font != null && adapter != null) {
                font.status = state;
                font.progress = status.progress;
                font.totalSize = status.total;
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onStart(DownloadCallbacks.DownloadStatus status) {
            update(status, DownloadConstant.Status.DOWNLOADING);
        }

        @Override
        public void onProgress(DownloadCallbacks.DownloadStatus status) {
            update(status, DownloadConstant.Status.DOWNLOADING);
        }

        @Override
        public void onPause(DownloadCallbacks.DownloadStatus status) {
            update(status, DownloadConstant.Status.PAUSE);
        }

        @Override
        public void onException(DownloadCallbacks.DownloadStatus status, DownloadCallbacks.ExceptionInfo info) {
            update(status, DownloadConstant.Status.FAILED);
        }

        @Override
        public void onFinish(DownloadCallbacks.DownloadStatus status) {
            update(status, DownloadConstant.Status.FINISH);
        }
    };

    @Override
    public void onDestroyView() {
        // Removed here so the service stops calling this fragment's listener once its view is
        // gone.
        DownloadServiceClient.getInstance(getActivity()).unregisterListener(String.class);
        super.onDestroyView();
    }
}
