/*
 * Holds one named expense amount as strings; only the money field has accessors.
 */
package com.melsabex.driverhost.bean.request;

public class FeeBean {

    public String ExpensesName;
    public String ExpensesMoney;

    public String getExpensesMoney() {
        return ExpensesMoney;
    }

    public void setExpensesMoney(String expensesMoney) {
        ExpensesMoney = expensesMoney;
    }
}
