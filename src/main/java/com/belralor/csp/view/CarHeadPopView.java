/*
 * Bottom popup that shows a fixed set of 34 names from string resources in a six-column grid and
 * hands the tapped name to a HeadTextInterFace callback before dismissing. getDatas builds the
 * list in display order, HeadAdapter binds each entry's h_name into a cell, and an item decoration
 * puts a white 8 dp gap on the right of every cell except those in the last column. The callback
 * passed to the constructor is the only way the choice leaves the popup.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.util.UniversalItemDecoration;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class CarHeadPopView extends BottomPopupView {

    /**
     * Receives the selected name; it is called without a null check, so callers must supply one.
     */
    HeadTextInterFace face;

    public CarHeadPopView(Context context,HeadTextInterFace face) {
        super(context);
        this.face=face;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView=findViewById(R.id.head_recy);
        // Six columns; the decoration below relies on this count, so the two must change together.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),6));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration=new ColorDecoration();
                // position % 6 == 5 marks the last column: positions 5 and 11 get no right offset,
                // while position 4 gets 8 dp. With 34 entries the last row holds positions 30 to
                // 33, and all of them get the gap.
                if (position%6!=5){
                   decoration.decorationColor=Color.WHITE;
                    decoration.right= ConvertUtils.dp2px(8);
                }
                return decoration;
            }
        });
        // The list is handed to the adapter once and not changed afterwards, so the grid's content
        // is fixed for the popup's life.
        HeadAdapter adapter=new HeadAdapter(R.layout.head_items,getDatas());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item is one of the TWDataInfo entries from getDatas, so its h_name
                // string is the resource text shown in the tapped cell.
                TWDataInfo info= (TWDataInfo) adapter.getItem(position);
                face.onClick(info.getString("h_name"));
                dismiss();
            }
        });
    }

    /**
     * Builds a new list on each call, with a new TWDataInfo per name so entries never share state.
     * List order is grid order, running car_t09 to car_t39 and then car_t48 to car_t50, 34 entries
     * in all, which fill five full rows and a sixth row of four.
     */
    ArrayList<TWDataInfo> getDatas() {
        ArrayList<TWDataInfo> infos= new ArrayList<>();
        // Reassigning info after each add is fine because the list keeps its reference to the
        // earlier object and a fresh one is created here.
        TWDataInfo info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t09));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t10));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t11));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t12));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t13));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t14));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t15));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t16));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t17));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t18));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t19));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t20));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t21));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t22));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t23));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t24));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t25));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t26));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t27));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t28));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t29));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t30));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t31));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t32));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t33));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t34));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t35));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t36));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t37));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t38));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t39));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t48));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t49));
        infos.add(info);
        info=new TWDataInfo();
        info.put("h_name",getContext().getString(R.string.car_t50));
        infos.add(info);
        return infos;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.car_head_pop;
    }

    /**
     * Binds the h_name value of each entry to tv_h_name inside the head_items cell layout.
     */
    class HeadAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
        public HeadAdapter(int layoutResId, List<TWDataInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TWDataInfo item) {
            helper.setText(R.id.tv_h_name,item.getString("h_name"));
        }
    }


    /**
     * Callback for the chosen name; onClick gets the plain string, not the data entry.
     */
    public interface HeadTextInterFace{
        void onClick(String headName);
    }
}
