package com.melsabex.driverhost.bean.response;

/**
 * Reply of the order state call; error is text, "1" is success.
 */
public class OrderInfoResp {

    private String error;
    private OrderStateBean orderState;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public OrderStateBean getOrderState() {
        return orderState;
    }

    public void setOrderState(OrderStateBean orderState) {
        this.orderState = orderState;
    }

    /**
     * The order's state code as text.
     */
    public static class OrderStateBean {

        private String orderstate;

        public String getOrderstate() {
            return orderstate;
        }

        public void setOrderstate(String orderstate) {
            this.orderstate = orderstate;
        }
    }
}
