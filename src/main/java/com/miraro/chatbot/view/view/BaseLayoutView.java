/*
 * Base for message views built from a named layout resource. The constructor inflates that layout
 * into a new LinearLayout and then calls initViews, while bindData runs only when getRootView is
 * called. Subclasses find their views in initViews and fill them in bindData. Because initViews
 * runs from this constructor, a subclass's own field initializers have not run yet when it
 * executes.
 */
package com.miraro.chatbot.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.utils.ResourceUtils;

/**
 * 自定义布局基类
 * 三个方法，分别为初始化布局、绑定数据、获取根布局，只需继承该基类，可在子类中
 * 复写这些方法
 *
 */
public abstract class BaseLayoutView {

    protected Context context;
    protected ChatMessage model;
    protected LinearLayout rootLayout;

    /**
     * 构造函数
     * @param context 上下文
     * @param model 消息实体
     * @param resName 在用户自定义界面中布局文件名
     */
    public BaseLayoutView(Context context, ChatMessage model, String resName) {
        this.context = context;
        this.model = model;

        int layoutId = ResourceUtils.getIdentifier(context, "layout", resName);
        this.rootLayout = new LinearLayout(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated layout becomes a child of rootLayout, so
        // subclasses find their views through rootLayout.
        inflater.inflate(layoutId, rootLayout, true);

        initViews();
    }

    /**
     * 绑定数据 子类需复写此方法，在子类中为View绑定数据
     *
     */
    protected abstract void bindData();

    /**
     * 加载自定义布局 子类需实现此方法，在子类中初始化布局
     *
     */
    protected abstract void initViews();

    /**
     * 获取自定义布局的根布局对象
     */
    public final LinearLayout getRootView(){
        // Binds on every call, so calling getRootView twice runs bindData twice on the same views.
        bindData();
        return rootLayout;
    }

}
