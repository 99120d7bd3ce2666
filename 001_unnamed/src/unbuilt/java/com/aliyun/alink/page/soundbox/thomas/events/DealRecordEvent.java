/*
 * Event naming an operation by an int code chosen at construction and reporting whether it
 * succeeded; the code has no setter, and the success flag starts false.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.BaseEvent;

public class DealRecordEvent extends BaseEvent{
    private boolean opratorSuccess = false;
    private int operator = 0;
    public DealRecordEvent(int op){
        operator = op;
    }
    public int getOperator(){
        return operator;
    }

    public boolean isOpratorSuccess() {
        return opratorSuccess;
    }

    public void setOpratorSuccess(boolean opratorSuccess) {
        this.opratorSuccess = opratorSuccess;
    }
}
