/*
 * Binds quick-order records to item_quick_order rows showing the customer head image, name, goods,
 * car model, start time, start address, last unloading point and total cost. Order type "2" hides
 * goods, price and car model, and type "1" shows them. Every getView call inflates a fresh row and
 * fills a new holder. addOrders appends to the list passed in and refreshes the view.
 */
package com.melsabex.driverhost.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.bean.response.QuickOrderResp;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.util.FormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class QuickOrderAdapter extends BaseAdapter {

    private final Context context;
    private final List<QuickOrderResp.OrdersBean> orders;
    private LayoutInflater inflater;

    public QuickOrderAdapter(Context context, List<QuickOrderResp.OrdersBean> orders) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = orders;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because the row is freshly inflated, fields that are left unset show the layout's own
        // defaults, never a previous order's data.
        View root = inflater.inflate(R.layout.item_quick_order, null);
        QuickOrderViewHolder holder = null;
        if (holder == null) {
            holder = new QuickOrderViewHolder();
            holder.icon = (RoundedImageView) root.findViewById(R.id.icon);
            holder.name = (TextView) root.findViewById(R.id.name);
            holder.goodType = (TextView) root.findViewById(R.id.goodType);
            holder.carType = (TextView) root.findViewById(R.id.carType);
            holder.time = (TextView) root.findViewById(R.id.time);
            holder.from = (TextView) root.findViewById(R.id.from);
            holder.to = (TextView) root.findViewById(R.id.to);
            holder.price = (TextView) root.findViewById(R.id.price);
            holder.orderLayout = (LinearLayout) root.findViewById(R.id.order);
            root.setTag(holder);
        } else {
            holder = (QuickOrderViewHolder) root.getTag();
        }

        QuickOrderResp.OrdersBean bean = orders.get(position);
        // ordertype must be non-null. Values other than "1" and "2" keep the layout's default
        // visibility.
        String ordertype = bean.getOrdertype();
        if (ordertype.equals("2")) {
            holder.goodType.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.carType.setVisibility(View.GONE);
        } else if (ordertype.equals("1")) {
            holder.goodType.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.VISIBLE);
            holder.carType.setVisibility(View.VISIBLE);
        }

        ((GradientDrawable)(holder.orderLayout.getBackground())).setColor(context.getResources().getColor(R.color.fea314));

        /**
         * 头像
         */
        Picasso.with(context).load(UrlConstants.getImageBaseUrl() + bean.getHeadimg())
                .fit()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(holder.icon);

        // Name, goods and model text are set for every type, including type "2", where some of
        // these views are hidden.
        holder.name.setText(bean.getUsername());
        holder.goodType.setText(bean.getGoodsname());
        holder.carType.setText(bean.getModelsname());
        String starttime = bean.getStarttime();
        // starttime is handed to FormatUtils.getDateMinute, which produces the text shown in the
        // time field.
        holder.time.setText(FormatUtils.getDateMinute(starttime));
        holder.from.setText(bean.getStartaddress());
        List<QuickOrderResp.OrdersBean.UnloadingPointBean> unloadingPoint = bean.getUnloadingPoint();
        // The destination is the last unloading point. A null or empty list leaves the field with
        // the layout's text.
        if (unloadingPoint != null && unloadingPoint.size() > 0) {
            QuickOrderResp.OrdersBean.UnloadingPointBean lastPoint = unloadingPoint.get(unloadingPoint.size() - 1);
            holder.to.setText(lastPoint.getPointtxt());
        }
        String expensesall = bean.getExpensesall();
        // A null total shows an empty price; otherwise the value is formatted to two decimals with
        // no currency prefix.
        holder.price.setText(expensesall == null ? "" : FormatUtils.formatTwoDecimals(expensesall));
        return root;
    }

    /**
     * Appends only when both lists are non-null; if either is null, nothing changes and no refresh
     * is sent.
     */
    public void addOrders(List<QuickOrderResp.OrdersBean> orders) {
        if (this.orders != null) {
            if (orders != null) {
                this.orders.addAll(orders);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Returns the backing list itself, not a copy.
     */
    public List<QuickOrderResp.OrdersBean> getOrders() {
        return orders;
    }

    /**
     * Holds one quick-order row's child views, filled on each getView call.
     */
    class QuickOrderViewHolder {
        RoundedImageView icon;
        TextView name;
        TextView goodType;
        TextView time;
        TextView from;
        TextView to;
        TextView price;
        LinearLayout orderLayout;
        TextView carType;
    }
}
