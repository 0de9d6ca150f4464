package cn.cqlihaotech.anzhuoshe.wxapi;

import android.widget.Toast;

import com.chat.cutepet.event.WePaySuccessEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen for PayReq. A paid order posts WePaySuccessEvent, which
 * ConfirmationOrderActivity turns into the pay-success screen; otherwise the user is told and stays
 * on the order.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WePaySuccessEvent());
            } else {
                Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
