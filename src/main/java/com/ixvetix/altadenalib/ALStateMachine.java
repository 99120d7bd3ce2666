package com.ixvetix.altadenalib;

/**
 * One protocol exchange with the robot run as a state machine: ALRobot sets it up with
 * initWithRobot, then cycles it (again while it answers FSM_CALL_AGAIN); when it ends it tells
 * its CompletionHandler how it ended.
 */
public interface ALStateMachine {

    /** What one cycle asks of the caller. */
    enum FSM_STATUS {
        /** Waiting for the robot; the next cycle comes with its answer. */
        FSM_ASYNC,
        /** Cycle again at once. */
        FSM_CALL_AGAIN,
        FSM_DONE,
        FSM_ERROR
    }

    /** How a machine ended. */
    enum FSM_COMPLETION_STATUS {
        XFER_OK,
        BAD_STATUS,
        BAD_CHECKSUM,
        CANCELLED,
        CONN_INTERVAL,
        APP_INFO,
        INVOKE_BL,
        FLASH_FAILED,
        FLASH_TMO,
        REBOOT_TMO,
        RESET_TMO,
        SEND_CMD_FAIL,
        XFER_START_TMO,
        XFER_END_TMO
    }

    interface CompletionHandler {
        void handleCompletion(FSM_COMPLETION_STATUS status);
    }

    void initWithRobot(ALRobot robot, CompletionHandler completionHandler);

    FSM_STATUS cycleMachineWithParameter(int parameter, byte status);

    /** The data the exchange brought back, or null. */
    byte[] returnedData();

    void setState(int state);

    void cancel(ALRobot.CancelHandler cancelHandler);
}
