/*
 * A centered popup that lists server environments to pick from, with test accounts nested under
 * one of them. SetData builds a fixed tree of four CloudEnvironment rows, one carrying
 * DebugAccount children, plus one DebugIp row, which HuanJingAdapter shows fully expanded. Tapping
 * a row packs its name, URL, env and a numeric "type" (1 environment, 2 account, 3 IP) into a
 * TWDataInfo, passes it to popCallBack and closes. The close icon dismisses without calling back.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;

/**
 *  选择环境的
 */
public class SelectHuanJingPopWindow extends CenterPopupView {


    /**
     * Used for the list layout, the item decoration and the string resources read in SetData.
     */
    Context context;

    private Button btnSumber;

    private ImageView imDelect;

    HuanJingAdapter Yadapter;

    /**
     * Called without a null check, so it must be non-null before a row is tapped.
     */
    BaseActivity.PopSaoMaBack popCallBack;

    public SelectHuanJingPopWindow(Context context, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context=context;
        this.popCallBack=popCallBack;

    }

    /**
     * Returns the parent's animator unchanged.
     */
    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();


    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initListent();
    }

    private void initView() {
        imDelect = findViewById(R.id.im_delect);
        btnSumber= findViewById(R.id.btn_sumber);
        RecyclerView rvView = findViewById(R.id.rv_view);
        Yadapter=new HuanJingAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(Yadapter);
        rvView.addItemDecoration(new LinearLayoutItemDecoration(context, LinearLayout.VERTICAL, 13));
        // expandAll shows the account rows beneath their environment from the start; they reach
        // the adapter only as sub items of that entry.
        Yadapter.setNewData(SetData());
        Yadapter.expandAll();
        Yadapter.setClickListener(new HuanJingAdapter.MultiClickListener() {
            @Override
            public void onClick(MultiItemEntity item) {
                TWDataInfo info = new TWDataInfo();
                // The "type" code tells the receiver which extra keys exist; an item of any other
                // class still reaches the callback, as an empty info.
                if (item instanceof  CloudEnvironment){
                    CloudEnvironment  huanjing = (CloudEnvironment) item;
                    info.put("name",huanjing.name);
                    info.put("url",huanjing.url);
                    info.put("env",huanjing.env);
                    info.put("type",1);
                }else if (item instanceof  DebugAccount){
                    // An account row reports name, url and env from its parent environment rather
                    // than its own name field, so the result carries the parent's server details
                    // plus accountName, accountPwd and loginType.
                    DebugAccount  huanjing = (DebugAccount) item;
                    info.put("name",huanjing.parent.name);
                    info.put("url",huanjing.parent.url);
                    info.put("env",huanjing.parent.env);
                    info.put("accountName",huanjing.accountName);
                    info.put("accountPwd",huanjing.accountPwd);
                    info.put("loginType",huanjing.loginType);
                    info.put("type",2);
                }else if (item instanceof  DebugIp){
                    DebugIp  huanjing = (DebugIp) item;
                    info.put("name",huanjing.name);
                    // The IP is sent under the "url" key, so receivers can read the address the
                    // same way for all three types.
                    info.put("url",huanjing.ip);
                    info.put("env",huanjing.env);
                    info.put("type",3);
                }

                popCallBack.onClick(info);
                dismiss();
            }
        });

    }

    private void initListent() {
        imDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.pop_selecthuanjing_view ;
    }


    /**
     * Insertion order here is display order. Account values come from string resources, so this
     * needs the context set in the constructor. Every environment gets isSelect 0, and this class
     * never reads that field.
     */
    ArrayList<MultiItemEntity> SetData(){
        ArrayList<MultiItemEntity> yaows=new ArrayList<>();

        CloudEnvironment aoniSit =  new CloudEnvironment("示例sit","https://sit.api.example/api-csp-admin",0,"sit");
        CloudEnvironment aoniUat =  new CloudEnvironment("示例uat","https://uat.api.example/api-csp-admin",0,"uat");
        ArrayList<MultiItemEntity> SubUat = new ArrayList<>();
        SubUat.add( new DebugAccount("站点-测试A",context.getResources().getString(R.string.debug_account_suosuo_phone),context.getResources().getString(R.string.debug_account_suosuo_smscode),2,aoniUat));
        SubUat.add( new DebugAccount("站点-测试B",context.getResources().getString(R.string.debug_account_zouyun_phone),context.getResources().getString(R.string.debug_account_zouyun_smscode),2,aoniUat));
        SubUat.add( new DebugAccount("社会化-张三",context.getResources().getString(R.string.debug_account_zhangsan_phone),context.getResources().getString(R.string.debug_account_zhangsan_smscode),2,aoniUat));
        SubUat.add( new DebugAccount("运营商",context.getResources().getString(R.string.debug_account_operator_phone),context.getResources().getString(R.string.debug_account_operator_smscode),2,aoniUat));
        SubUat.add( new DebugAccount("示例服务中心",context.getResources().getString(R.string.debug_account_xiayang_phone),context.getResources().getString(R.string.debug_account_xiayang_pwd),1,aoniUat));

        // Attaching the accounts as sub items is what lets expandAll show them under this entry.
        aoniUat.setSubItems(SubUat);
        CloudEnvironment aoniVer =  new CloudEnvironment("示例ver","https://ver.api.example/api-csp-admin",0,"ver");
        CloudEnvironment aoniPro =  new CloudEnvironment("示例生产","https://api.example/api-csp-admin",0,"prod");
        yaows.add(aoniSit);
        yaows.add( aoniUat);
        yaows.add( aoniVer);
        yaows.add( aoniPro);
        // Added with no parent, so it is a top-level row beside the environments.
        yaows.add( new DebugIp("IP直连",context.getString(R.string.url_debug_ip),"dev"));
        return yaows;

    }


    /**
     * Top-level expandable row: item type 0 picks its row layout, and level 0 marks it as a parent
     * for the adapter's expand logic.
     */
    static  class  CloudEnvironment extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity{
        // 测试环境的名称
        public String name;
        // 测试环境的 URL
        public String url;
        public     int isSelect;

        //环境
        public String env;

        public CloudEnvironment(String name, String url,int isSelect ,String env) {
            this.name = name;
            this.url = url;
            this.isSelect = isSelect;
            this.env=env;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }
    }


    /**
     * Child row with item type 1; parent links back to the owning environment so a tap can report
     * its server details.
     */
    static class DebugAccount implements MultiItemEntity {
        // 用户 name
        public String name;
        // 账号
        public String accountName;
        // 密码
        public String accountPwd;
        //2 短信登陆 1密码登陆
        public int loginType;
        //所属环境
        public CloudEnvironment parent;


        public DebugAccount(String name, String accountName, String accountPwd,int loginType, CloudEnvironment parent) {
            this.name = name;
            this.accountName = accountName;
            this.accountPwd = accountPwd;
            this.loginType=loginType;
            this.parent=parent;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * Top-level row with item type 2; its ip serves as the server address in the result.
     */
    static  class  DebugIp implements  MultiItemEntity{
        public String ip ;
        // 用户 name
        public String name;
        public  String env;
        public CloudEnvironment parent;
        public DebugIp(String name,String ip,String env) {
            this.name = name;
            this.ip=ip;
            this.env=env;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }


}
