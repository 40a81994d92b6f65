/*
 * Floating popup menu for a text selection in the reader. It offers copy, underline, delete, note
 * and dictionary actions, plus a row of five underline colors. One click listener handles every
 * button: it routes the action to the NoteMenuListener and dismisses the menu after every action
 * except underline. Underline instead reveals the color row and keeps the menu open. The chosen
 * color is kept both as an index 0–4 and as the id of the highlighted color view. setSelectedColor
 * keeps these in step, notifies the listener and saves the index to ReaderConfig. showMenu places
 * the popup and lifts it by menuOffset when the color row is visible and the menu is not flagged
 * above.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.epub.NoteMenuManager;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.reader.util.LogUtil2;
import com.dangdang.reader.view.SafePopupWindow;
import com.dangdang.zframework.util.DensityUtils;
import com.dangdang.zframework.view.DDTextView;
import com.ralrato.reader.base.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class NoteSelectionMenu {

    private Context context;
    private View anchorView;
    private PopupWindow menuWindow;
    private View menuView;
    /**
     * Set by setNoteMode. While true, setNoteVisible and setDrawLineEnabled do nothing.
     */
    private boolean noteHidden = false;
    /**
     * The last "above" value passed to showMenu. It decides whether revealing the color row shifts
     * the window up.
     */
    private boolean menuAbove = false;

    /**
     * Set in the constructor to 28dp + 16.5dp. At density 2 this is about 56 + 33 = 89px.
     */
    private int menuOffset = 0;
    private View colorsView;
    private View separatorView;
    private int anchorX, anchorY;
    private int selectionStart,selectionEnd;

    private NoteMenuManager.NoteMenuListener selectionListener;

    /**
     * The index mapping used by selectColorByIndex is 0 red, 1 yellow, 2 green, 3 blue, 4 pink.
     */
    private int selectedColor = 0;//0,1,2,，红，黄，绿

    /**
     * The color view currently marked selected. highlightColorView unmarks this view before
     * marking another, so it must always name a view inside menuView.
     */
    private int selectedColorId = R.id.read_fw_drawline_color_red;


    public NoteSelectionMenu(Context context, View parentView) {
        this.context = context;
        this.anchorView = parentView;

        menuView = View.inflate(this.context, R.layout.read_floatingwindow, null);
        menuWindow = new SafePopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        separatorView = menuView.findViewById(R.id.read_fw_seperator);
        colorsView = menuView.findViewById(R.id.read_fw_drawline_colors);

        menuView.findViewById(R.id.read_fw_copy).setOnClickListener(colorClickListener);
        menuView.findViewById(R.id.read_fw_drawline).setOnClickListener(colorClickListener);
        menuView.findViewById(R.id.read_fw_delete).setOnClickListener(colorClickListener);
        menuView.findViewById(R.id.read_fw_note).setOnClickListener(colorClickListener);
        menuView.findViewById(R.id.read_fw_dict).setOnClickListener(colorClickListener);

        menuView.findViewById(R.id.read_fw_drawline_color_yellow).setOnClickListener(colorClickListener);
        menuView.findViewById(R.id.read_fw_drawline_color_green).setOnClickListener(colorClickListener);
        menuView.findViewById(R.id.read_fw_drawline_color_blue).setOnClickListener(colorClickListener);
        menuView.findViewById(R.id.read_fw_drawline_color_pink).setOnClickListener(colorClickListener);
        menuView.findViewById(R.id.read_fw_drawline_color_red).setOnClickListener(colorClickListener);

        // Marks red as the initial selection, matching selectedColor 0.
        selectColorView(selectedColorId);
        menuOffset = DensityUtils.dip2px(this.context, 28) + DensityUtils.dip2px(this.context,16.5f);
    }

    /**
     * Every click is ignored until a selection listener has been set.
     */
    final OnClickListener colorClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (selectionListener != null) {
                final int id = v.getId();
                if (id == R.id.read_fw_copy) {
                    selectionListener.onCopy();
                } else if (id == R.id.read_fw_drawline) {
                    LogUtil2.error("点击了划线");
                    // Re-highlights the current color, shows the color row and separator, turns
                    // the label red and makes sure the note button is visible. The -1 width and
                    // height passed to update keep the popup's current size and only move it up by
                    // menuOffset.
                    selectColorByIndex(selectedColor);
                    separatorView.setVisibility(View.VISIBLE);
                    colorsView.setVisibility(View.VISIBLE);
                    setNoteVisible(true);
                    ((TextView)menuView.findViewById(R.id.read_fw_drawline)).setTextColor(Color.RED);
                    if (!menuAbove) {
                        menuWindow.update(0, anchorY - menuOffset, -1, -1);
                    }
                    selectionListener.onLineAction(true, "", selectedColor, false);
                } else if (id == R.id.read_fw_delete) {
                    selectionListener.onDelete();
                    LogUtil2.error("点击了删除");
                } else if (id == R.id.read_fw_note) {
                    LogUtil2.error("点击了笔记");
                    // Passes true when the color row is hidden.
                    selectionListener.onNoteAction(!isColorsVisible());

                } else if (id == R.id.read_fw_dict) {
                    LogUtil2.error("点击了词典");
                    // The dictionary action posts a MessageEvent on the default EventBus and then
                    // asks the listener to dismiss.
                    EventBus.getDefault().post(new MessageEvent("词典"));
                    selectionListener.onDismiss();
                }else if (id == R.id.read_fw_drawline_color_yellow) {
                    // Each color button stores its index, which updates the highlight, notifies
                    // the listener and saves the color. It then reports a line action with the
                    // last flag true.
                    setSelectedColor(1);
                    selectionListener.onLineAction(false, "", selectedColor, true);
                } else if (id == R.id.read_fw_drawline_color_green) {
                    setSelectedColor(2);
                    selectionListener.onLineAction(false, "", selectedColor, true);
                } else if (id == R.id.read_fw_drawline_color_blue) {
                    setSelectedColor(3);
                    selectionListener.onLineAction(false, "", selectedColor, true);
                } else if (id == R.id.read_fw_drawline_color_pink) {
                    setSelectedColor(4);
                    selectionListener.onLineAction(false, "", selectedColor, true);
                } else if (id == R.id.read_fw_drawline_color_red) {
                    setSelectedColor(0);
                    selectionListener.onLineAction(false, "", selectedColor, true);
                }
                // Every click other than underline closes the menu, including color picks and any
                // unmatched id.
                if(v.getId() != R.id.read_fw_drawline) {
                    dismiss();
                }
            }
        }
    };

    /**
     * For example, with y 800, the color row visible and above false, the popup is shown at 800 −
     * 89 = 711 when menuOffset is 89.
     */
    public void showMenu(int selectionStart, int selectionEnd, int x, int y, boolean above) {
        // This must run first, because it updates menuAbove, which is read a few lines below.
        setArrowBackground(above);
        anchorX = x;
        anchorY = y;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        int offsetY = anchorY;
        // 颜色栏可见且菜单在下方时，上移以留出颜色栏的位置
        if(colorsView.getVisibility() == View.VISIBLE) {
            if (!menuAbove) {
                offsetY = anchorY - menuOffset;
            }

        }
        menuWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, offsetY);
    }

    /**
     * Picks the up-arrow background when above is true and the down-arrow background otherwise,
     * and records the choice in menuAbove.
     */
    private void setArrowBackground(boolean above) {
        final View arrowView = menuView.findViewById(R.id.read_fw_bglayout);
        if (above) {
            arrowView.setBackgroundResource(R.drawable.reader_note_arrow_up_empty);
        } else {
            arrowView.setBackgroundResource(R.drawable.reader_note_arrow_down_empty);
        }
        menuAbove = above;
    }


    /**
     * Shows or removes the note button. It has no effect after setNoteMode(true).
     */
    public void setNoteVisible(boolean visible) {
        if (!noteHidden) {
            if (visible) {
                menuView.findViewById(R.id.read_fw_note).setVisibility(View.VISIBLE);
            } else {
                menuView.findViewById(R.id.read_fw_note).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Enabled resets the underline button to white and hides the color row. Disabled shows the
     * color row with a red, non-clickable label.
     */
    public void setDrawLineEnabled(boolean enabled) {
        if (!noteHidden) {
            final DDTextView drawlineView = (DDTextView) menuView.findViewById(R.id.read_fw_drawline);
            final View seperatorView = menuView.findViewById(R.id.read_fw_seperator);
            final View drawlineColors = menuView.findViewById(R.id.read_fw_drawline_colors);
            if(enabled) {
                drawlineView.setTextColor(Color.WHITE);
                seperatorView.setVisibility(View.GONE);
                drawlineColors.setVisibility(View.GONE);
                drawlineView.setEnabled(true);
            } else {
                drawlineView.setTextColor(Color.RED);
                seperatorView.setVisibility(View.VISIBLE);
                drawlineColors.setVisibility(View.VISIBLE);
                drawlineView.setEnabled(false);
            }
        }
    }

    /**
     * Passing true hides the underline, delete and note buttons, the first divider and the color
     * row. Passing false only clears the flag and does not make those views visible again.
     */
    public void setNoteMode(boolean hide) {
        noteHidden = hide;
        if (hide) {
            menuView.findViewById(R.id.read_fw_drawline).setVisibility(View.GONE);
            menuView.findViewById(R.id.read_fw_delete).setVisibility(View.GONE);
            menuView.findViewById(R.id.read_fw_note).setVisibility(View.GONE);
            menuView.findViewById(R.id.read_fw_firstdivide).setVisibility(View.GONE);
            colorsView.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        if (menuWindow!=null)
            menuWindow.dismiss();
    }

    public boolean isShowing() {
        return menuWindow!=null && menuWindow.isShowing();
    }

    /**
     * Reads the visibility of the color row straight from the view, so it reflects changes made
     * anywhere in this class.
     */
    public boolean isColorsVisible() {
        return menuView.findViewById(R.id.read_fw_drawline_colors).getVisibility() == View.VISIBLE;
    }

    /**
     * Immediately reports the current color to the new listener, so the argument must be non-null.
     */
    public void setSelectionListener(NoteMenuManager.NoteMenuListener listener) {
        this.selectionListener = listener;
        this.selectionListener.onColorChanged(selectedColor);
    }


    /**
     * Unmarks the previously selected view before marking the new one, so exactly one color view
     * stays selected.
     */
    private void highlightColorView(int id) {
        menuView.findViewById(this.selectedColorId).setSelected(false);
        menuView.findViewById(id).setSelected(true);
        this.selectedColorId = id;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Notifies the listener only if one is set, then updates the highlight and persists the index.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        if (selectionListener !=null)
            selectionListener.onColorChanged(selectedColor);
        selectColorByIndex(this.selectedColor);
        ReaderConfig.getInstance().saveColor(selectedColor);
    }

    public void selectColorView(int id) {
        highlightColorView(id);
    }

    /**
     * Indices outside 0–4 leave the highlight unchanged.
     */
    public void selectColorByIndex(int index) {
        if (index == 1) {
            selectColorView(R.id.read_fw_drawline_color_yellow);
        } else if (index == 2) {
            selectColorView(R.id.read_fw_drawline_color_green);
        } else if (index == 3) {
            selectColorView(R.id.read_fw_drawline_color_blue);
        } else if (index == 4) {
            selectColorView(R.id.read_fw_drawline_color_pink);
        } else if (index == 0) {
            selectColorView(R.id.read_fw_drawline_color_red);
        }
    }
}
