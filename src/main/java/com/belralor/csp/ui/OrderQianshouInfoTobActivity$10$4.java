/*
 * Handles a popup's callback for one row of the outer activity's Sadapter. It merges the returned
 * fields into that row and redraws it. While the button reads "确认支付", it then checks every row's
 * quantities. Only if all of them balance does it change the button text, to "换货成功" for an
 * exchange work type or to the user_qianshou string otherwise.
 */
package com.belralor.csp.ui;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import java.math.BigDecimal;

class OrderQianshouInfoTobActivity$10$4 implements BaseActivity.PopSaoMaBack {
        final OrderQianshouInfoTobActivity$10 parent;
        final TWDataInfo item;
        final int position;

        OrderQianshouInfoTobActivity$10$4(final OrderQianshouInfoTobActivity$10 parent, final TWDataInfo item, final int position) {
            this.parent = parent;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(TWDataInfo par) {
            // The popup's values overwrite the row's fields of the same key before the row is
            // redrawn and the totals below are checked.
            item.putAll(par);
            parent.activity.Sadapter.notifyItemChanged(position);
            if (parent.activity.btn_qianshou.getText().equals("确认支付")) {
                boolean showBut = false;
                // Every row must satisfy finalrejectqty + finalstockoutcount == planqty; the first
                // row that doesn't sets false and stops the loop, and an empty list leaves false
                // so the text stays.
                for (TWDataInfo info : parent.activity.Sadapter.getData()) {
                    double gb = info.getDouble("finalrejectqty");
                    double en = info.getDouble("finalstockoutcount");
                    // BigDecimal.valueOf sums the decimal forms, so 0.1 plus 0.2 equals a planqty
                    // of 0.3, whereas plain double addition gives 0.30000000000000004 and would
                    // not match.
                    if (BigDecimal.valueOf(gb).add(BigDecimal.valueOf(en)).compareTo(BigDecimal.valueOf(info.getDouble("planqty"))) == 0) {
                        showBut = true;
                    } else {
                        showBut = false;
                        break;
                    }
                }
                if (showBut) {
                    if (parent.activity.isExchangeWorkType()) {
                        parent.activity.btn_qianshou.setText("换货成功");
                    } else {
                        parent.activity.btn_qianshou.setText(parent.activity.getString(R.string.user_qianshou));

                    }


                }
            }
        }
    }
