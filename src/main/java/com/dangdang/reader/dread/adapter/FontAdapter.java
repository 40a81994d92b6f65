/*
 * Binds each row of a font-picker list: the font name, file size, a selection radio button, and
 * either that button or a download area with progress text and an icon. setFonts must fill the
 * list first, and it always puts a built-in entry with product id "-1" at index 0, which getView
 * handles on its own path. The owner passes listeners through setListeners and the chosen id
 * through setSelectedProductId. getView reads both on each bind, so a change shows when the list
 * next redraws. Several views carry tags (product id, position, image URL) so shared listeners can
 * tell which row and font they belong to.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.db.ReaderConfigLoader;
import com.dangdang.zframework.view.DDImageView;
import com.dangdang.zframework.view.DDTextView;
import com.ralrato.reader.base.bean.DownloadConstant;
import com.ralrato.reader.base.bean.MyFont;
import com.ralrato.reader.base.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends BaseListAdapter<MyFont.RetobjBean> {

    private CompoundButton.OnCheckedChangeListener checkedListener;
    private View.OnClickListener clickListener;
    /**
     * Prefix for the divider's tag; a row at position 3 gets "tag_position=3".
     */
    public static final String TAG_POSITION_PREFIX = "tag_position=";
    /**
     * Empty until setSelectedProductId is called, so at first no row is checked; "-1" selects the
     * built-in font.
     */
    private String selectedProductId = "";
    private String failedText;

    public FontAdapter(Context context, List<MyFont.RetobjBean> fonts) {
        super(context, fonts);
        this.failedText = context.getString(R.string.try_again);
    }

    public void setListeners(CompoundButton.OnCheckedChangeListener checkedListener, View.OnClickListener clickListener) {
        this.checkedListener = checkedListener;
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger2.info("position=" + position);
        ViewHolder holder;
        View convertViewFinalView = null;
        // A new row inflates the layout and caches its child views in a ViewHolder stored as its
        // tag. A recycled row reuses that holder, so every field below must be set on each bind,
        // not only when the row is new.
        if (convertView == null) {
            convertViewFinalView = View.inflate(context, R.layout.fragment_font_item, null);
            holder = new ViewHolder();
            holder.root = convertViewFinalView.findViewById(R.id.fragment_font_item_name_parent);
            holder.textView = (DDTextView) convertViewFinalView.findViewById(R.id.fragment_font_item_name);
            holder.imageView = (DDImageView) convertViewFinalView.findViewById(R.id.fragment_font_item_name_img);
            holder.titleView = (DDTextView) convertViewFinalView.findViewById(R.id.fragment_font_item_filesize);
            holder.subtitleView = (DDTextView) convertViewFinalView.findViewById(R.id.fragment_font_item_price);
            holder.radioButton = (RadioButton) convertViewFinalView.findViewById(R.id.fragment_font_item_radiobtn);
            holder.divider = convertViewFinalView.findViewById(R.id.fragment_font_item_right_container);
            holder.footer = convertViewFinalView.findViewById(R.id.fragment_font_item_download_container);
            holder.spacer = convertViewFinalView.findViewById(R.id.fragment_font_item_buy_btn);
            holder.lockImageView = (DDImageView) convertViewFinalView.findViewById(R.id.fragment_font_item_download_view);
            holder.lockTextView = (DDTextView) convertViewFinalView.findViewById(R.id.fragment_font_item_download_progress);
            convertViewFinalView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            convertViewFinalView = convertView;
        }
        final MyFont.RetobjBean font = items.get(position);
        Logger2.info("ps=" + position + ", font=" + font);

        holder.textView.setText(font.getProductname());//字体名称
        holder.titleView.setText(font.getFontSize());//字体大小
        // The footer's tag holds the product id. The lock icon and radio button hold the position,
        // and the radio button also holds the product id under its own id key.
        holder.footer.setTag(font.getProductId());
        holder.divider.setTag(TAG_POSITION_PREFIX + position);
        // Visibilities are reset on every bind because a recycled view may still show another
        // font's state.
        holder.spacer.setVisibility(View.GONE);
        holder.lockImageView.setOnClickListener(clickListener);
        holder.lockImageView.setTag(position);
        // The checked listener is attached before updateRadioState runs. Calling setChecked during
        // binding can therefore fire it when a recycled button's state flips.
        holder.radioButton.setOnCheckedChangeListener(checkedListener);
        holder.radioButton.setTag(position);
        holder.radioButton.setTag(R.id.fragment_font_item_radiobtn, font.getProductId());
        // Defaults for a downloadable font; the built-in branch below hides the file size again.
        holder.titleView.setVisibility(View.VISIBLE);
        holder.subtitleView.setVisibility(View.GONE);
        // The entry added by setFonts has no download and can always be selected, so only its
        // radio button shows.
        if (font.getProductId().equals("-1")) {// 自带字体的处理
            holder.footer.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
        } else {
            // Only finished fonts get the row toggle listener; other download states clear it.
            bindDownloadState(convertViewFinalView, holder.radioButton, holder.footer, holder.lockImageView, holder.lockTextView, font);
        }

        //设置选中字体
        updateRadioState(holder.radioButton, font);

        String imgUrl = font.getImageURL();//图片URL
        holder.root.setTag(imgUrl);
        updateImageView(holder, imgUrl);

        return convertViewFinalView;
    }

    /**
     * 设置字体列表，第一项为自带字体
     */
    public void setFonts(List<MyFont.RetobjBean> retobjEntity) {
        // Old contents are dropped, not appended to, so each call replaces the whole list. An
        // empty argument leaves only the built-in entry.
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<MyFont.RetobjBean>();
        }
        // Built-in entry: its name comes from the reader config, and its id "-1" is what getView
        // and updateRadioState compare against.
        MyFont.RetobjBean fontEntity = new MyFont.RetobjBean();
        fontEntity.setProductname(ReaderConfigLoader.getInstance(context).getDefaultFontName());
        fontEntity.productId = "-1";
        items.add(fontEntity);
        items.addAll(retobjEntity);
    }

    /**
     * 比对字体
     */
    private void updateRadioState(RadioButton radioButton, MyFont.RetobjBean entity) {
        // Rows are matched by string equality on product id. The explicit setChecked(false) is
        // needed to clear a recycled row that was checked before.
        if (selectedProductId.equals(entity.getProductId())) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }

    }

    public void setSelectedProductId(String selectedProductId) {
        this.selectedProductId = selectedProductId;
    }

    private void bindDownloadState(View rootView, RadioButton radioButton, View mask, final DDImageView lockView, DDTextView lockTextView, MyFont.RetobjBean entity) {
        // A finished font becomes a selectable row with its download area hidden. Any other status
        // hides the button, clears the row click and shows progress in the download area.
        if (entity.status == DownloadConstant.Status.FINISH) {
            rootView.setOnClickListener(toggleListener);
            radioButton.setVisibility(View.VISIBLE);
            mask.setVisibility(View.GONE);
        } else {
            rootView.setOnClickListener(null);
            radioButton.setVisibility(View.GONE);
            mask.setVisibility(View.VISIBLE);
            bindProgressText(lockView, lockTextView, entity);
        }

    }

    /**
     * Flips the radio button inside the tapped row. The flip calls the checked listener set in
     * getView, so a row tap goes through the same path as a tap on the button.
     */
    private View.OnClickListener toggleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RadioButton stampView = (RadioButton) v.findViewById(R.id.fragment_font_item_radiobtn);
            stampView.setChecked(!stampView.isChecked());
        }
    };

    private void bindProgressText(DDImageView lockView, DDTextView lockTextView, MyFont.RetobjBean entity) {
        int percent = entity.percent();
        DownloadConstant.Status status = entity.status;
        String percentText;
        // FAILED shows the retry text and PENDING a waiting text, whatever the progress. Otherwise
        // any progress above zero shows the percent, so percent() returning 42 gives "42%", and
        // zero progress shows nothing.
        if (status == DownloadConstant.Status.FAILED) {
            percentText = failedText;
        } else if (status == DownloadConstant.Status.PENDING) {
            percentText = context.getString(R.string.downloadstatus_waito);
        } else if (entity.progress > 0) {
            percentText = percent + "%";
        } else {
            percentText = "";
        }
        lockTextView.setText(percentText);
        setDownloadIcon(lockView, status);
    }

    public void setDownloadIcon(DDImageView lockView, DownloadConstant.Status status) {
        // DOWNLOADING and RESUME show the pause icon; UNSTART, FAILED, PAUSE, PENDING and FINISH
        // show the download icon. Any other status leaves the old icon, which on a recycled row
        // may belong to another font.
        switch (status) {
            case UNSTART:
            case FAILED:
                lockView.setImageResource(R.drawable.font_download);
                break;
            case PAUSE:
            case PENDING:
                lockView.setImageResource(R.drawable.font_download);
                break;
            case DOWNLOADING:
            case RESUME:
                lockView.setImageResource(R.drawable.font_pause);
                break;
            case FINISH:
                lockView.setImageResource(R.drawable.font_download);
                break;
        }
    }
}
