/*
 * Confirmation dialog that, once confirmed, submits OrderBillActivity's two extra fee lines and
 * its commission together with an order state change.
 */
package com.melsabex.driverhost.activities;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.request.FeeBean;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;
import com.melsabex.driverhost.custom.ActionDialog;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

class FeeConfirmDialog extends ActionDialog {
    final FeeConfirmClickListener parent;

    FeeConfirmDialog(FeeConfirmClickListener parent, OrderBillActivity activity, String message) {
        super(activity, message);
        this.parent = parent;
    }

    @Override
    protected void onConfirm() {
        // Without a network nothing is sent and no message is shown.
        if (NetworkUtils.isNetworkAvailable(this.parent.activity)) {
            // The loading view shown here is dismissed by FeeConfirmCallback on success or error.
            this.parent.activity.showLoading("正在提交");

            // Each FeeBean pairs a fee title with its typed amount. When EmptyChecker.isEmpty2
            // reports the input empty, "0.00" is sent instead, so a blank second fee gives
            // ExpensesMoney "0.00".
            List<FeeBean> list = new ArrayList<>();
            FeeBean feeBean = new FeeBean();
            feeBean.ExpensesName = this.parent.activity.titleText2.getText().toString();
            feeBean.ExpensesMoney = EmptyChecker.isEmpty2(this.parent.activity.fee2Input.getText().toString()) ? "0.00" : this.parent.activity.fee2Input.getText().toString();
            list.add(feeBean);

            FeeBean feeBean2 = new FeeBean();
            feeBean2.ExpensesName = parent.activity.titleText3.getText().toString();
            feeBean2.ExpensesMoney = EmptyChecker.isEmpty2(parent.activity.fee3Input.getText().toString()) ? "0.00" : parent.activity.fee3Input.getText().toString();
            list.add(feeBean2);


            // State 4 and the activity's commission go with the fee list, which holds the second
            // fee line first and then the third.
            ApiService.changeOrderStateWithFees(this.parent.activity, this.parent.activity.orderId, 4, this.parent.activity.commission,
                    list, new FeeConfirmCallback(this, ChangeOrderStateResp.class, "乘用车确认订单"));
        }
    }

}
