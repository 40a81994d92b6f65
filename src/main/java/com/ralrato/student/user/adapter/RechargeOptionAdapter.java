/*
 * Shows recharge options in a RecyclerView, choosing one of two row layouts from each ItemModel's
 * type: 1001 inflates a money-only layout and 1002 a layout with money plus a free-coin line.
 * Creation and binding go through createOptionViewHolder and bindOptionViewHolder, which switch on
 * the same two codes, so a type must match across getItemViewType, creation and binding. A tap
 * stores the row in selectedPosition, reports the item's index and money to OptionSelectListener,
 * and redraws every row. Each bind then paints the selected row yellow with white text and the
 * other rows gray with black text.
 */
package com.ralrato.student.user.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.user.listener.OptionSelectListener;
import com.ralrato.student.user.entity.response.ItemModel;

import java.util.ArrayList;

/**
 * A raw RecyclerView.Adapter, so onBindViewHolder casts each holder to BaseOptionViewHolder.
 */
public class RechargeOptionAdapter extends RecyclerView.Adapter {

    /**
     * Created empty in the constructor and never reassigned; setItems refills it in place.
     */
    private ArrayList<ItemModel> items;
    private OptionSelectListener optionListener;
    /**
     * Adapter position of the highlighted option. -1 means none, so every row draws as unselected
     * at first.
     */
    private int selectedPosition = -1;

    public RechargeOptionAdapter() {
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createOptionViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createOptionViewHolder creates only BaseOptionViewHolder
        // subclasses.
        bindOptionViewHolder((BaseOptionViewHolder) holder, position);

    }

    //  ---------------自定义 BaseViewHolder ----------------------

    /**
     * 公用的 BaseOptionViewHolder
     */
    public class BaseOptionViewHolder extends RecyclerView.ViewHolder {

        public BaseOptionViewHolder(View itemView) {
            super(itemView);
        }

        //子类用来  绑定 布局的 数据
        void bindData(int money, String freeCoin) {

        }

    }

    /**
     * Copies the given items into the existing list, and a null or empty argument leaves no
     * options. selectedPosition is left as it is, so the row at the old index stays highlighted
     * after a refill.
     */
    public void setItems(ArrayList<ItemModel> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnOptionSelectListener(OptionSelectListener listener) {
        optionListener = listener;
    }


    /**
     * 创建不同的  ViewHolder  实现对应的	onCreateViewHolder() 方法
     */
    @NonNull
    public BaseOptionViewHolder createOptionViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A viewType other than 1001 or 1002 leaves this null, and null is what gets returned.
        BaseOptionViewHolder itemBinding = null;
        switch (viewType) {
            case 1001:
                itemBinding = new OneOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.one, parent, false));
                break;
            case 1002:
                itemBinding = new TwoOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.two, parent, false));
                break;
        }
        return itemBinding;
    }

    /**
     * 子类实现对应的 Bind 方法   等 实现对应的	onBindViewHolder() 方法
     */
    public void bindOptionViewHolder(BaseOptionViewHolder holder, int position) {
        // Types other than 1001 and 1002 are not bound. Type 1001 gets an empty freeCoin because
        // its layout has no free-coin field.
        switch (items.get(position).type) {
            case 1001:
                ((OneOptionViewHolder) holder).bindData(items.get(position).money, "");
                break;
            case 1002:
                ((TwoOptionViewHolder) holder).bindData(items.get(position).money, items.get(position).freeCoin);
                break;
        }
    }

    //  --------------------------------------------
    // 以下绑定 具体子类实现方法

    /**
     * new 实际有两种不同类型布局  返回不同 Int 类型就行
     * OneOptionViewHolder  返回 1001
     * TwoOptionViewHolder  返回 1002
     */
    @Override
    public int getItemViewType(int position) {
        // The item's type code is used directly as the view type, which ties this method to the
        // cases in createOptionViewHolder.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    // 第一种实现 布局  -------------------------------------

    /**
     * 第一种 布局  只有一条 id 所以用的 one.xml
     */
    private class OneOptionViewHolder extends BaseOptionViewHolder {

        private TextView moneyText;

        public OneOptionViewHolder(View view) {
            super(view);

            moneyText = view.findViewById(R.id.tv);

            //点击的效果
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.e("TAG", "OneViewHolder: ");
                    // The position is read at click time, so it follows rows that moved or were
                    // refilled after binding.
                    int pos = getAdapterPosition();
                    // Tapping the selected row again keeps it selected, because no tap clears a
                    // selection.
                    if (selectedPosition != pos) {
                        selectedPosition = pos;
                    }
                    if (optionListener != null) {
                        //  index, money
                        optionListener.onOptionSelected(items.get(pos).index, items.get(pos).money);
                    }
                    // Redraws every row so that the previous selection loses its highlight and the
                    // new one gains it.
                    notifyDataSetChanged();

                }
            });
        }

        void bindData(int money, String freeCoin) {

            // money of -1 skips all updates, so the recycled view keeps its text and colors.
            if (money != -1) {
                // money is in cents and is multiplied as a double. For example, 1000 shows as
                // "10.0元".
                moneyText.setText(money * 0.01+"元");
                // Selection is matched by adapter position, the same value the click handler
                // stored.
                if (getAdapterPosition() == selectedPosition) {
                    moneyText.setSelected(true);
                    moneyText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                    moneyText.setBackgroundResource(R.drawable.shape_round_yellow);
                } else {
                    moneyText.setSelected(false);
                    moneyText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                    moneyText.setBackgroundResource(R.drawable.shape_round_gray);

                }
            }

        }
    }


    //第二实现 布局 -------------------------------------

    /**
     * 第二种布局 有三条 id 所以用的two.xml
     */
    private class TwoOptionViewHolder extends BaseOptionViewHolder {

        private TextView moneyText;
        private TextView freeCoinText;
        private RelativeLayout typeTwoLayout;

        public TwoOptionViewHolder(View view) {
            super(view);

            // Layout two looks up three views: the money text, the free-coin text, and the layout
            // whose background marks selection.
            moneyText = view.findViewById(R.id.tv_money);
            freeCoinText = view.findViewById(R.id.tv_freeCoin);
            typeTwoLayout = view.findViewById(R.id.rl_type_two);

            //点击的效果
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.e("TAG", "TWoViewHolder: ");
                    int pos = getAdapterPosition();
                    if (selectedPosition != pos) {
                        selectedPosition = pos;
                    }
                    if (optionListener != null) {
                        optionListener.onOptionSelected(items.get(pos).index, items.get(pos).money);
                    }
                    notifyDataSetChanged();

                }
            });
        }

        void bindData(int money, String freeCoin) {

            // Colors here are set before the money check, so the highlight updates even when money
            // is 0.
            if (getAdapterPosition() == selectedPosition) {
                moneyText.setSelected(true);
                moneyText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                freeCoinText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                typeTwoLayout.setBackgroundResource(R.drawable.shape_round_yellow);
            } else {
                moneyText.setSelected(false);
                moneyText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                typeTwoLayout.setBackgroundResource(R.drawable.shape_round_gray);
                freeCoinText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
            }
            // A money value of 0 keeps the previous text. Any other value is cents shown in yuan,
            // as in layout one.
            if (money != 0) {
                moneyText.setText(money * 0.01+"元");
            }
            // The free-coin line shows the item's freeCoin string unchanged.
            if (freeCoinText != null) {
                freeCoinText.setText(freeCoin);
            }
        }
    }

}
