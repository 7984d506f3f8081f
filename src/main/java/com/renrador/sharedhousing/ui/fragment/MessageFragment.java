/*
 * Message tab: a header titled "消息列表" with the back button hidden, and two rows that open the
 * message list behind a login check. It uses no presenter. The system row and the order row differ
 * only in the flag passed to MsgListActivity.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.ui.activity.MsgListActivity;
import com.renrador.sharedhousing.utils.IntentUtils;

import presenter.BasePresenter;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.tvTopTitle)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void initView(View view) {
        // Binding must come first, because the next two lines use tvTitle and ivBack.
        ButterKnife.bind(this, view);
        tvTitle.setText("消息列表");
        // GONE rather than INVISIBLE, so the hidden back button takes up no space in the header.
        ivBack.setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; clicks only start activities.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    @OnClick({R.id.rl_system, R.id.rl_order})
    public void onClick(View view) {
        // Both rows open MsgListActivity, with flag "system_message" or "order_message".
        switch (view.getId()) {
            case R.id.rl_system:
                IntentUtils.startActivityWithLogin(getActivity(), MsgListActivity.class,
                        new String[]{"flag"}, new String[]{"system_message"});
                break;
            case R.id.rl_order:
                IntentUtils.startActivityWithLogin(getActivity(), MsgListActivity.class,
                        new String[]{"flag"}, new String[]{"order_message"});
                break;
            default:
                break;
        }
    }

}
