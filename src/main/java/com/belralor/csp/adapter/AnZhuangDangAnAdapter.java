/*
 * Binds a two-type list for an installation record. Type 0 rows show a product with its planned
 * and installed quantities and an editable barcode field; every other row shows a charge choice, a
 * price and up to six photo slots. Each bind reads the row's TWDataInfo, and text typed into the
 * barcode field is written back into that same map, so getData() ends up holding the entered
 * serial numbers. Taps on buttons and images go through SetOnClick to the listener given by
 * setClickListener, along with the adapter position captured at bind time.
 */
package com.belralor.csp.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.bean.AnZhuangDangAnBean01;
import com.belralor.csp.bean.AnZhuangDangAnBean02;
import com.belralor.csp.ui.AnZhuangDangAnActivity;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AnZhuangDangAnAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Receives (view, position) for every tap wired by SetOnClick. It may stay null, in which case
     * taps are only recorded by the tracker and go nowhere else.
     */
    private AnZhuangDangAnActivity.MultiClickListener clickListener;

    public AnZhuangDangAnAdapter(List<MultiItemEntity> data) {
        super(data);
        // View type 0 uses the product layout. The default branch in convert handles every other
        // type with the second layout, so any non-zero type must hold an AnZhuangDangAnBean02.
        addItemType(0, R.layout.item_anzhuangdangan_view1);
        addItemType(1, R.layout.item_anzhuangdangan_view2);
        // Shared by every SetImage call. Results are cached on disk as transformed resources but
        // skip the memory cache, the photo drawable shows while loading and on error, and corners
        // are rounded with radius 4.
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .skipMemoryCache(true)
                .placeholder(R.drawable.list_img_photo)
                .error(R.drawable.list_img_photo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform((int) 4));
    }

    public void setClickListener(AnZhuangDangAnActivity.MultiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    RequestOptions options;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                // The cast assumes type-0 rows hold AnZhuangDangAnBean01; any other item here
                // throws ClassCastException.
                final AnZhuangDangAnBean01 bean01 = (AnZhuangDangAnBean01) item;
                TWDataInfo info = bean01.getInfo();
                // 产品名称+规格
                helper.setText(R.id.tv_cpname, info.getString("itemname") + info.getString("itemspec"));
                // 实际
                helper.setText(R.id.tv_shiji, info.getString("installqty", "0"));
                // 应收
                helper.setText(R.id.tv_yingshou, info.getString("qty", "0"));
                // 扫描条码
                final EditText et_tiaoma = helper.getView(R.id.et_tiaoma);
                // A recycled EditText still carries the watcher from its previous bind in its
                // plain tag. Removing it stops typing here from being written into another row's
                // data.
                if (et_tiaoma.getTag() instanceof TextWatcher) {
                    et_tiaoma.removeTextChangedListener((TextWatcher) et_tiaoma.getTag());
                }
                // The watcher reads the position back from this tag each time the text changes. The
                // watcher from an earlier bind is removed above, so only the current one writes.
                et_tiaoma.setTag(R.id.et_tiaoma, helper.getAdapterPosition());
                // The text is set before the new watcher is attached, so loading the stored value
                // into the field does not trigger a write back.
                et_tiaoma.setText(info.getString("itemsn"));
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s == null) {
                            return;
                        }
                        String code = s.toString();
                        // The Integer stored under the keyed tag is unboxed; it holds the position
                        // from the latest bind of this view.
                        int pos = (int) et_tiaoma.getTag(R.id.et_tiaoma);
                        AnZhuangDangAnBean01 bean = (AnZhuangDangAnBean01) getData().get(pos);
                        // Only the map is updated and no notify call follows, so other views of
                        // the row keep their bound text.
                        bean.getInfo().put("itemsn", code);
                    }
                };
                et_tiaoma.addTextChangedListener(watcher);
                et_tiaoma.setTag(watcher);
                // The position is captured now. If rows shift without a rebind, the listener still
                // receives this value.
                SetOnClick(helper.getView(R.id.tv_saoma), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.tv_shiji), helper.getAdapterPosition());
                break;
            default:
                final AnZhuangDangAnBean02 bean02 = (AnZhuangDangAnBean02) item;
                TWDataInfo info2 = bean02.getInfo();
                // chargeflag 1 marks the "no" option active and removes the price block; 2 marks
                // "yes" and shows the price; any other value leaves both unmarked and the price
                // removed.
                if (info2.getInt("chargeflag") == 1) {
                    helper.setImageResource(R.id.im_yes, R.drawable.icon_choose_nor);
                    helper.setImageResource(R.id.im_no, R.drawable.icon_choose_act);
                    // setGone with false takes the block out of the layout, whereas
                    // setVisible(true) below only makes it visible.
                    helper.setGone(R.id.ly_price, false);
                } else if (info2.getInt("chargeflag") == 2) {
                    helper.setImageResource(R.id.im_yes, R.drawable.icon_choose_act);
                    helper.setImageResource(R.id.im_no, R.drawable.icon_choose_nor);
                    helper.setVisible(R.id.ly_price, true);
                } else {
                    helper.setImageResource(R.id.im_yes, R.drawable.icon_choose_nor);
                    helper.setImageResource(R.id.im_no, R.drawable.icon_choose_nor);
                    helper.setGone(R.id.ly_price, false);
                }
                // The price text is filled in every case, even while its block is hidden.
                helper.setText(R.id.tv_price, info2.getString("chargeamount"));
                // All six photo slots, their remove buttons and the charge options report the same
                // row position, so the listener tells them apart by the tapped view.
                SetOnClick(helper.getView(R.id.tv_price), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.ly_shoufei_yes), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.ly_shoufei_no), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_icon), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_icon2), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_icon3), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_icon4), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_icon5), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_icon6), helper.getAdapterPosition());

                SetOnClick(helper.getView(R.id.im_remove), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_remove2), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_remove3), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_remove4), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_remove5), helper.getAdapterPosition());
                SetOnClick(helper.getView(R.id.im_remove6), helper.getAdapterPosition());


                // Keys imag1 to imag6 fill the slots in order. The check after these calls then
                // overrides slot five with the add icon when it is empty and makes slot six
                // invisible. Once slot five holds a photo, slot six is shown, and it shows the add
                // icon while it is still empty.
                SetImage(info2.getString("imag1"), helper.getView(R.id.im_icon), helper.getView(R.id.im_remove));
                SetImage(info2.getString("imag2"), helper.getView(R.id.im_icon2), helper.getView(R.id.im_remove2));
                SetImage(info2.getString("imag3"), helper.getView(R.id.im_icon3), helper.getView(R.id.im_remove3));
                SetImage(info2.getString("imag4"), helper.getView(R.id.im_icon4), helper.getView(R.id.im_remove4));
                SetImage(info2.getString("imag5"), helper.getView(R.id.im_icon5), helper.getView(R.id.im_remove5));
                SetImage(info2.getString("imag6"), helper.getView(R.id.im_icon6), helper.getView(R.id.im_remove6));

                // 隐藏显示没个六张图片的框
                if (info2.getString("imag5").equals("")) {
                    helper.setImageResource(R.id.im_icon5, R.drawable.list_icon_add);
                    helper.setVisible(R.id.ly_img6, false);
                } else if (!info2.getString("imag5").equals("")) {
                    if (info2.getString("imag6").equals("")) {
                        helper.setImageResource(R.id.im_icon6, R.drawable.list_icon_add);
                    }
                    helper.setVisible(R.id.ly_img6, true);
                }
                break;
        }
    }


    /**
     * Hides the remove button for an empty string and shows it otherwise. Any value without
     * "http", including the empty string, is treated as a local path and turned into a Uri by
     * TwUtil.getUriForFile; other values load as URLs. img must not be null, since equals and
     * contains are called on it.
     */
    void SetImage(String img, ImageView im, ImageView im_remove) {
        if (img.equals("")) {
            im_remove.setVisibility(View.GONE);
        } else {
            im_remove.setVisibility(View.VISIBLE);
        }
        if (!img.contains("http")) {
            Glide.with(mContext).load(TwUtil.getUriForFile(mContext, img)).apply(options).into(im);
        } else {
            Glide.with(mContext).load(img).apply(options).into(im);
        }
    }


    /**
     * Each tap is first recorded with Tracker.onClick, then forwarded with the captured position i
     * when clickListener is set.
     */
    void SetOnClick(View itemView, final int i) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (clickListener != null) {
                    clickListener.onClick(v, i);
                }
            }
        });
    }
}
