/*
 * Shows a bubble popup attached to a view, with a status title and its rule text taken from one
 * DescribeEnum constant. The text is set in onCreate, so the constant passed to the constructor
 * fixes what the popup shows.
 */
package com.belralor.csp.wd.pop;

import android.content.Context;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.util.TwUtil;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class DescribePop extends BubbleAttachPopupView {

    private DescribeEnum describeEnum;

    public DescribePop(Context context, DescribeEnum describeEnum) {
        super(context);
        this.describeEnum = describeEnum;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvDescribe = findViewById(R.id.tv_describe);
        // Both texts go through TwUtil.checkText with an empty fallback, and the title gets " :"
        // appended after it.
        tvTitle.setText(TwUtil.checkText(describeEnum.getTitle(), "") + " :");
        tvDescribe.setText(TwUtil.checkText(describeEnum.getDescribe(), ""));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.describe_popup;
    }

    /**
     * Each constant pairs an order status label with the rule text describing which orders it
     * counts.
     */
    public enum DescribeEnum {
        RECEIVING("已接单", "站点接单之后"),
        SING("待签收", "仓库发货/仓库发车且待站点签收"),
        RESERVATION("待预约", "未预约且不是已取消或已完成"),
        RECEIVED_FOR_APPOINTMENT("已签收待预约", "待预约且站点签收且不是已取消或已完成"),
        DISPATCHING("待派工", "未派工且不是已取消或已完成"),
        DISPATCHED("已派工", "已派工且不是已取消或已完成"),
        RECEIVED_FOR_INSTALL("签收待安装", "待工程师安装且不是已取消或已完成且送装订单"),
        OUTBOUND("待出库", "站点已签收且工程师未取货出库"),
        RESERVE_NO_FINISH("已预约未完成", "已经预约到当天但还没有完成的订单");

        private String title;
        private String describe;

        DescribeEnum(String title, String describe) {
            this.title = title;
            this.describe = describe;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Enum constants are single shared instances, so these setters change the text for every
         * later popup that uses the same constant.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
