/*
 * Sends one command to the robot and waits for its response status. On a nonzero status it polls
 * for another status, and after three nonzero statuses it fails with CONN_INTERVAL. initWithRobot
 * places the machine at SET_CONNECTION_INTERVAL, and the caller then cycles it with each response
 * status while it returns FSM_CALL_AGAIN. It ends in DONE, FAIL or CANCEL, each of which reports
 * through the completion handler.
 */
package com.ixvetix.altadenalib;

public class ALConIntervalStateMachine implements ALStateMachine {
    ALRobot robot;
    ALStateMachine.CompletionHandler completionHandler;
    ALRobot.CancelHandler cancelHandler;
    ALStateMachine.FSM_COMPLETION_STATUS completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
    /**
     * Values match ordinals, which setState and cancel rely on.
     */
    enum STATE {
        SET_CONNECTION_INTERVAL(0),
        SET_CONNECTION_INTERVAL_RESP(1),
        DONE(2),
        FAIL(3),
        CANCEL(4);

        private int value;

        private STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    // Machine state
    ALConIntervalStateMachine.STATE state;
    int retryCount;

    byte[] returnData = null;

    @Override
    public void initWithRobot(ALRobot altadenaRobot, ALStateMachine.CompletionHandler completionHandler) {
        robot = altadenaRobot;
        this.completionHandler = completionHandler;
        completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK;
        state = ALConIntervalStateMachine.STATE.SET_CONNECTION_INTERVAL;
    }

    @Override
    public FSM_STATUS cycleMachineWithParameter(int param, byte status) {
        FSM_STATUS returnStatus = FSM_STATUS.FSM_ASYNC;


        switch (state) {
            case SET_CONNECTION_INTERVAL :
                robot.log("Set Connection Interval");
                // Reset on each entry, so three nonzero statuses in a row take the count to 2, 1
                // and then 0, which leads to FAIL.
                retryCount = 3;
                // This step returns FSM_ASYNC, so the next cycle comes with the command's response
                // status.
                robot.sendCommand((byte) 0, 2);
                state = ALConIntervalStateMachine.STATE.SET_CONNECTION_INTERVAL_RESP;
                break;

            case SET_CONNECTION_INTERVAL_RESP :
                if (status != 0) {
                    if (--retryCount == 0) {
                        completionStatus = FSM_COMPLETION_STATUS.CONN_INTERVAL;
                        state = ALConIntervalStateMachine.STATE.FAIL;
                        returnStatus = FSM_STATUS.FSM_CALL_AGAIN;
                    } else {
                        // A retry does not resend the command; it requests another status update
                        // with 1.0 and stays in the response state.
                        robot.animateRx2();
                        robot.scheduleStatusUpdate(1.0F);
                    }
                } else {
                    state = ALConIntervalStateMachine.STATE.DONE;
                    returnStatus = FSM_STATUS.FSM_CALL_AGAIN;
                }
                break;

            // Reports CANCELLED to the completion handler, then notifies the cancelHandler that
            // cancel stored.
            case CANCEL :
                robot.log("------------------------------------------------------------------------");
                returnStatus = FSM_STATUS.FSM_DONE;
                completionStatus = FSM_COMPLETION_STATUS.CANCELLED;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }
                if (cancelHandler != null) {
                    cancelHandler.cancelled();
                }
                break;

            case DONE :
                returnStatus = FSM_STATUS.FSM_DONE;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }
                break;

            case FAIL :
                returnStatus = FSM_STATUS.FSM_ERROR;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }
                break;
        }
        return returnStatus;
    }


    @Override
    public byte[] returnedData() {
        return null;
    }

    @Override
    public void setState(int newState) {
        // A value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        state = ALConIntervalStateMachine.STATE.values()[newState];
    }

    @Override
    public void cancel(ALRobot.CancelHandler cancelHandler) {
        // Set to CANCEL state, and remember the cancelHandler so that we can call it when
        // the state machine has been cancelled
        this.cancelHandler = cancelHandler;
        // Only changes the state, so both handlers run on the next cycle.
        setState(ALConIntervalStateMachine.STATE.CANCEL.getValue());
    }


}
