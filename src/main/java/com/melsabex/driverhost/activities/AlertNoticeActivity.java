/*
 * Builds a settings screen of alarm-type checkboxes grouped under five headings, then ticks the
 * ones the server reports as enabled. onCreate looks up the views, turns each row of labels into a
 * list, inflates one section per title with a checkbox per label, and only then requests the
 * user's settings. Server items carry a numeric type that findLabel maps to display text through
 * the parallel codes and labels arrays, and checkBoxByLabel ticks boxes by their text. Saving,
 * per-box changes and select-all are handled by listener classes that receive this activity;
 * toggleText supplies the toolbar's right-hand text.
 */
package com.melsabex.driverhost.activities;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.UserSettingResp;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlertNoticeActivity extends ToolbarActivity {

    private LinearLayout containerLayout;
    /**
     * One list per row of labels, filled by buildCategories; entry i holds the items shown under
     * titles[i].
     */
    private List<List<String>> categoryItems = new ArrayList<>();
    String[] titles = {
            "不要求人对火",
            "不要半路抛锚",
            "不要自毁爱车",
            "行车安全报警",
            "爱车故障早知道"
    };
    Set<String> selectedItems = new HashSet<>();
    /**
     * codes[i][j] is the alarm type whose checkbox text is labels[i][j], so the two arrays must
     * keep exactly the same shape; for example type 100 sits at codes[1][2] and is shown as
     * labels[1][2].
     */
    String[][] codes = {
            {"26", "102", "3"},
            {"8", "4", "100", "9", "6", "7"},
            {"18", "19", "20", "25", "1", "24"},
            {"22", "23", "0", "16", "21",},
            {"5"},
    };
    String[][] labels = {
            {"忘锁忘关提醒", "熄火提醒", "电瓶亏电"},
            {"保养内容提醒", "充电电路异常", "四轮定位提醒", "节气门清理", "水温过高", "水温过低"},
            {"急加速", "急减速", "急转弯", "急加油", "疲劳驾驶", "快速变道"},
            {"碰撞报警", "侧翻报警", "超速报警", "震动报警", "拖吊报警"},
            {"ECM故障（电脑监测故障报警）"}
    };

    /**
     * Every checkbox created, in section order; checkBoxByLabel searches this list by text.
     */
    List<CheckBox> checkBoxes = new ArrayList<>();
    private LinearLayout saveLayout;
    String selectAllText = "全选";
    String deselectAllText = "取消全选";
    /**
     * Starts as the deselect-all text and is what getRightText hands to the toolbar.
     */
    String toggleText = deselectAllText;
    TextView rightTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_notice);

        // findViews must run first because addCategoryViews adds into containerLayout and
        // bindSaveClick uses saveLayout.
        findViews();

        // buildCategories must precede addCategoryViews, which indexes categoryItems by title
        // position.
        buildCategories();
        addCategoryViews();

        // The settings request is sent after the checkboxes exist, so a response can find boxes to
        // tick.
        loadSettings();

        bindSaveClick();
    }

    private void loadSettings() {
        // Without a network the request is skipped after a toast, and every box stays unchecked.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前无网络 ", Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading("正在加载");
        ApiService.getUserSetting(this, new AlertNoticeCallback(this, UserSettingResp.class, "获取报警提醒设置"));
    }

    /**
     * Ticks the matching box for each result item but never unticks any, so boxes not in the
     * response keep their current state; a type missing from codes gets findLabel's fallback and
     * matches no label from labels.
     */
    final void applySettings(UserSettingResp response) {
        for (int i = 0; i < response.getResult().size(); i++) {
            String label = findLabel(response.getResult().get(i));
            checkBoxByLabel(label);
        }
    }

    /**
     * Matches on the displayed text, so a label that appears in several boxes ticks all of them;
     * each actual change also fires that box's AlertTypeCheckedListener.
     */
    private void checkBoxByLabel(String label) {
        for (CheckBox cb : checkBoxes) {
            if (cb.getText().equals(label)) {
                cb.setChecked(true);
            }
        }
    }

    /**
     * Linear search over all sections that returns the first match; the numeric type is turned
     * into text by string concatenation, so a cwalamType of 100 becomes "100", is found at
     * codes[1][2] and yields labels[1][2].
     */
    private String findLabel(UserSettingResp.ResultBean item) {
        for (int i = 0; i < codes.length; i++) {
            for (int j = 0; j < codes[i].length; j++) {
                if (codes[i][j].equals("" + item.getCwalamType())) {
                    return labels[i][j];
                }
            }
        }

        // Fallback for a type that is in no row of codes.
        return "";
    }

    private void bindSaveClick() {
        saveLayout.setOnClickListener(new SetUserSettingClickListener(this));
    }

    /**
     * Arrays.asList wraps each labels row as a fixed-size list backed by that row.
     */
    private void buildCategories() {
        for (int i = 0; i < labels.length; i++) {
            categoryItems.add(Arrays.asList(labels[i]));
        }
    }

    private LinearLayout createCategoryView(String title, List<String> items) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(AlertNoticeActivity.this).inflate(R.layout.activity_alert_notice_item, null);
        TextView titleTextView = (TextView) v.findViewById(R.id.title);
        // The cast requires the title's background to be a GradientDrawable; it is recoloured like
        // the save button's first child.
        GradientDrawable background = (GradientDrawable) titleTextView.getBackground();
        background.setColor(getResources().getColor(R.color.fea314));

        titleTextView.setText(title);

        LinearLayout contentContainer = (LinearLayout) v.findViewById(R.id.container);

        // Each box goes into both checkBoxes and this section's container; the listener is
        // attached after createCheckBox has already set it unchecked, so that initial state fires
        // no listener.
        for (int i = 0; i < items.size(); i++) {
            CheckBox checkBox = createCheckBox(items.get(i));
            checkBoxes.add(checkBox);

            contentContainer.addView(checkBox);
            checkBox.setOnCheckedChangeListener(new AlertTypeCheckedListener(this));
        }

        return v;
    }

    private CheckBox createCheckBox(String content) {
        CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.checkbox, null);
        checkBox.setText(content);
        checkBox.setChecked(false);
        // Each row fills the width and is 50 dp tall, converted to pixels by MiniCup.dp2Px.
        checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MiniCup.dp2Px(AlertNoticeActivity.this, 50)));
        return checkBox;
    }

    private void addCategoryViews() {
        // Loops over titles but reads categoryItems by the same index, so titles and labels must
        // have the same number of rows (five each).
        for (int i = 0; i < titles.length; i++) {
            LinearLayout v = createCategoryView(titles[i], categoryItems.get(i));
            containerLayout.addView(v);
        }
    }

    private void findViews() {
        containerLayout = (LinearLayout) findViewById(R.id.container);

        rightTextView = (TextView) findViewById(R.id.rightText);

        saveLayout = (LinearLayout) findViewById(R.id.save);

        // Expects the save layout's first child to have a GradientDrawable background, which gets
        // the same colour as the section titles.
        View title = saveLayout.getChildAt(0);
        GradientDrawable background = (GradientDrawable) title.getBackground();
        background.setColor(getResources().getColor(R.color.fea314));
    }

    @Override
    public String getToolbarTitle() {
        return "报警提醒";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    @Override
    public String getRightText() {
        return toggleText;
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        // A new select-all listener is created on each call.
        return new AlertNoticeSelectAllListener(this);
    }
}
