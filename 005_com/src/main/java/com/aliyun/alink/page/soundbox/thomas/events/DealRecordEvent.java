/*
 * An event carrying an operator code fixed at construction and a success flag that stays false
 * until setOpratorSuccess is called.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.PluginBase2;

public class DealRecordEvent extends PluginBase2 {
    public DealRecordEvent(int operator) {
        this.operator = operator;
    }

    public int getOperator() {
        return operator;
    }
  /**
   * Has no setter, so it keeps the value given to the only constructor.
   */
  private int operator = 0;

    public boolean isOpratorSuccess() {
        return opratorSuccess;
    }

    public void setOpratorSuccess(boolean opratorSuccess) {
        this.opratorSuccess = opratorSuccess;
    }

    private boolean opratorSuccess = false;
}
