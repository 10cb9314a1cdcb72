/*
 * Binds each exam option to a row showing its key and text, and turns taps on the key into
 * selection changes stored in the option's state field, which TextActivity reads when checking or
 * handing in. Colors, and whether taps are accepted, follow the "type" preference, where "1" means
 * the answer has been revealed.
 */
package com.dorromex.taofenba.ui.home.exam;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.PreferencesUtils;

import java.util.List;

public class TextAdapter extends BaseQuickAdapter<TextBean.OptionsBean, BaseViewHolder> {

    /**
     * Preference value re-read on every bind. The click listeners read this field, so a preference
     * change takes effect only after a redraw, which TextActivity triggers with
     * notifyDataSetChanged or setNewData.
     */
    String type;

    public TextAdapter(List<TextBean.OptionsBean> data) {
        super(R.layout.text_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TextBean.OptionsBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        type = PreferencesUtils.getString(mContext, "type");
        tv_title.setText(item.getKey());
        helper.setText(R.id.tv_info, item.getValue());
        // Unselected options are grey; selected ones are red in review mode and use the blue style
        // otherwise.
        if (item.getState() == 0) {
            tv_title.setBackgroundResource(R.drawable.order_round_black);
            tv_title.setTextColor(Color.parseColor("#777777"));
        } else {
            if (type.equals("1")) {
                tv_title.setBackgroundResource(R.drawable.order_round_red);
                tv_title.setTextColor(Color.parseColor("#FF7373"));
            } else {
                tv_title.setBackgroundResource(R.drawable.order_round_blue);
                tv_title.setTextColor(Color.parseColor("#3ECC73"));
            }

        }
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!type.equals("1")) {
                    int size = getData().size();
                    // Option type 0 is single choice: the tapped row's position is selected and
                    // every other option is cleared. Type 1 toggles just this option.
                    if (item.getType() == 0) {
                        for (int i = 0; i < size; i++) {
                            TextBean.OptionsBean optionsBean = getData().get(i);
                            if (helper.getPosition() == i) {
                                optionsBean.setState(1);
                            } else {
                                optionsBean.setState(0);
                            }
                            notifyDataSetChanged();
                        }
                    } else {
                        if (item.getState() == 0) {
                            item.setState(1);
                        } else {
                            item.setState(0);
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

}
