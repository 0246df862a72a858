/*
 * Binds order records to item_my_order rows in a list view, reusing row views through a holder
 * kept as each view's tag. Each row shows the customer, start time, start address and last
 * unloading point, and car type "1" also shows goods, model and total cost. Row buttons send
 * clicks through small listener classes back to onCall, onCancel and onFinish, which are empty
 * here and can be overridden by a subclass together with canFinish. addOrders and removeOrder
 * change the list in place and refresh the view.
 */
package com.melsabex.driverhost.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.bean.response.MyOrderResp;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.FormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list as is, so addOrders and removeOrder also change the
     * list the caller passed in.
     */
    private final List<MyOrderResp.RowsBean> orders;
    private LayoutInflater inflater;
    private final Context context;
    /**
     * This field is reassigned on every getView call and holds only the holder of the row
     * currently being bound.
     */
    private MyOrderViewHolder holder = null;
    /**
     * Set once at construction. It decides whether cancel and finish are shown, but later steps in
     * getView can override the finish button.
     */
    private boolean showActions;

    public MyOrderAdapter(Context context, List<MyOrderResp.RowsBean> orders, boolean showAction) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = orders;
        this.showActions = showAction;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout once and caches its child views in a holder set as the
        // tag. A recycled row reads that holder back, so findViewById runs only once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_order, null);
            holder = new MyOrderViewHolder();
            holder.icon = (RoundedImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.callButton = (ImageView) convertView.findViewById(R.id.call);
            holder.goodType = (TextView) convertView.findViewById(R.id.goodType);
            holder.company = (TextView) convertView.findViewById(R.id.company);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.from = (TextView) convertView.findViewById(R.id.from);
            holder.to = (TextView) convertView.findViewById(R.id.to);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.cancel);
            holder.finishButton = (TextView) convertView.findViewById(R.id.finish);
            convertView.setTag(holder);
        } else {
            holder = (MyOrderViewHolder) convertView.getTag();
        }
        ((GradientDrawable)(holder.cancelButton.getBackground())).setColor(context.getResources().getColor(R.color.fea314));
        ((GradientDrawable)(holder.finishButton.getBackground())).setColor(context.getResources().getColor(R.color.fea314));

        MyOrderResp.RowsBean bean = orders.get(position);

        // cartype must be non-null because equals is called on it. Only "1" and "2" are handled;
        // any other value leaves company, goodType and price as the recycled row last had them.
        String cartype = bean.getCartype();
        if (cartype.equals("1")) {
            if (!EmptyChecker.isEmpty2(bean.getModelsname())) {
                holder.company.setVisibility(View.VISIBLE);
                holder.company.setText(bean.getModelsname());
            } else {
                holder.company.setVisibility(View.GONE);
            }
            holder.goodType.setVisibility(View.VISIBLE);
            holder.goodType.setText(bean.getGoodsname());
            holder.price.setVisibility(View.VISIBLE);
            // A null total shows "￥ 0.00"; otherwise formatTwoDecimals formats the string after
            // the yen sign.
            String expensesall = bean.getExpensesall();
            if (expensesall == null) {
                holder.price.setText("￥ 0.00");
            } else {
                holder.price.setText("￥ " + FormatUtils.formatTwoDecimals(expensesall));
            }

        } else if (cartype.equals("2")) {
            holder.company.setVisibility(View.GONE);
            holder.goodType.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
        }

        // NO_CACHE and NO_STORE make Picasso skip its memory cache, both when looking up this head
        // image and when storing the result.
        Picasso.with(context).load(UrlConstants.getImageBaseUrl() + bean.getHeadImg())
                .fit()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(holder.icon);

        holder.name.setText(bean.getUserName());
        // A new listener is made on each bind, so a recycled row calls the current order's number
        // and never the previous one's.
        holder.callButton.setOnClickListener(new CallClickListener(this, bean));
        holder.time.setText(FormatUtils.getDateMinute(bean.getStarttime()));
        holder.from.setText(bean.getStartaddress());

        /**
         * 设置终点
         */
        List<MyOrderResp.RowsBean.UnloadingPointBean> unloadingPoint = bean.getUnloadingPoint();
        // The destination is the last unloading point, and an empty list shows fallback text. The
        // list must be non-null, since size() is called on it.
        if (unloadingPoint.size() > 0) {
            holder.to.setText(unloadingPoint.get(unloadingPoint.size() - 1).getPointtxt());
        } else {
            holder.to.setText("暂无终点");
        }

        /**
         * 是否显示操作按钮
         */
        if (showActions) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.finishButton.setVisibility(View.VISIBLE);
        } else {
            holder.cancelButton.setVisibility(View.GONE);
            holder.finishButton.setVisibility(View.GONE);
        }
        // Finish visibility is decided in layers, each overriding the one before: showActions,
        // then car type, then canFinish, then state "4". With the default canFinish returning
        // true, showActions false and cartype "2" first hide the button, and canFinish then shows
        // it again.
        if (cartype.equals("2")) {
            holder.finishButton.setVisibility(View.GONE);
        } else {
            holder.finishButton.setVisibility(View.VISIBLE);
        }

        if (canFinish()) {
            holder.finishButton.setVisibility(View.VISIBLE);
        } else {
            holder.finishButton.setVisibility(View.GONE);
        }


        // Orderstate must not be null. State "4" shows a disabled finish button with new text and
        // hides cancel; other states get the layout's text back on a reused row.
        if (bean.getOrderstate().equals("4")) {
            holder.finishButton.setVisibility(View.VISIBLE);
            holder.finishButton.setText("待支付");
            holder.finishButton.setEnabled(false);
            holder.cancelButton.setVisibility(View.GONE);
        } else {
            holder.finishButton.setText("确认送达");
            holder.finishButton.setEnabled(true);
        }

        // Both listeners capture the position the row has at bind time. That index is valid for
        // removeOrder only while the list is unchanged.
        holder.cancelButton.setOnClickListener(new CancelClickListener(this, bean, position));
        holder.finishButton.setOnClickListener(new FinishClickListener(this, bean, position));

        return convertView;
    }

    /**
     * Hook called with the order's user phone number when the call button is tapped. It does
     * nothing here.
     */
    protected void onCall(String phoneNumber) {

    }

    /**
     * Hook for the finish button, given the order id and the bound row position. It does nothing
     * here.
     */
    protected void onFinish(String orderId, int position) {

    }

    /**
     * Hook for the cancel button, given the order id and the bound row position. It does nothing
     * here.
     */
    protected void onCancel(String orderId, int position) {

    }

    /**
     * Checked for every row after the car-type rule. Returning false hides finish, except for
     * state "4", which shows the button again.
     */
    protected boolean canFinish() {
        return true;
    }

    /**
     * orders must be non-null, since addAll(null) throws NullPointerException. The refresh redraws
     * rows from the grown list.
     */
    public void addOrders(List<MyOrderResp.RowsBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..getCount()-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeOrder(int position) {
        if (orders != null) {
            orders.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself, and changes made through it appear only after
     * notifyDataSetChanged.
     */
    public List<MyOrderResp.RowsBean> getOrders() {
        return orders;
    }

    /**
     * Caches one row's child views. It is created once per inflated row and kept as that row's
     * tag.
     */
    class MyOrderViewHolder {
        RoundedImageView icon;
        TextView name;
        ImageView callButton;
        TextView goodType;
        TextView company;
        TextView time;
        TextView from;
        TextView to;
        TextView price;
        TextView cancelButton;
        TextView finishButton;

    }
}
