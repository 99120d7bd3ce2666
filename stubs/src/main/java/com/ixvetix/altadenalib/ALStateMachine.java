// Stand-in for the robot Bluetooth library: only the members this project calls.
package com.ixvetix.altadenalib;

/**
 * A step-by-step exchange with a robot (identify, send a command, transfer a block, update the
 * firmware). The robot cycles the machine until it answers something other than FSM_CALL_AGAIN;
 * when the exchange ends, the machine tells its CompletionHandler how it ended.
 */
public interface ALStateMachine {

    /** What one cycle of a machine leaves to the caller. */
    enum FSM_STATUS {
        /** waiting for the robot's answer */
        FSM_ASYNC,
        /** cycle again at once */
        FSM_CALL_AGAIN,
        FSM_DONE,
        FSM_ERROR
    }

    /** How an exchange ended. */
    enum FSM_COMPLETION_STATUS {
        XFER_OK,
        BAD_STATUS,
        BAD_CHECKSUM,
        CANCELLED,
        CONN_INTERVAL,
        APP_INFO,
        INVOKE_BL,
        RESET_TMO,
        REBOOT_TMO,
        XFER_START_TMO,
        XFER_END_TMO,
        FLASH_TMO,
        FLASH_FAILED,
        SEND_CMD_FAIL
    }

    /** Told once when an exchange ends. */
    interface CompletionHandler {
        void handleCompletion(FSM_COMPLETION_STATUS status);
    }

    void initWithRobot(ALRobot robot, CompletionHandler completionHandler);

    FSM_STATUS cycleMachineWithParameter(int param, byte status);

    byte[] returnedData();

    void setState(int state);

    void cancel(ALRobot.CancelHandler cancelHandler);
}
