package com.ixvetix.altadenalib;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ALIdRobotStateMachine implements ALStateMachine
{
	enum ID_ROBOT_STATE
	{
		RESET (0),
		RESET_RESP(1),
		GET_APP_INFO(2),
		GET_APP_INFO_RESP(3),
		STAGE_SERIAL_NUM(4),
		READ_SERIAL_NUM(5),
		STAGE_BLID(6),
		READ_BLID(7),
		STAGE_ROBOT_NAME(8),
		READ_ROBOT_NAME(9),
		STAGE_BT_DISC_VER(10),
		READ_BT_DISC_VER(11),
		STAGE_SKU_NUM(12),
		READ_SKU_NUM(13),
		IDENTIFY_ROBOT(14),
		IDENTIFY_WAIT(15),
		IDENTIFY_DONE(16),
		IDENTIFY_FAIL(17),
		CANCEL(18);

		private int value;

		private ID_ROBOT_STATE(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}

		public void setValue(int value)
		{
			this.value = value;
		}
	}

	ALRobot robot;
	ALStateMachine.CompletionHandler completionHandler;
	ALRobot.CancelHandler cancelHandler;
	ALStateMachine.FSM_COMPLETION_STATUS completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK;
	ID_ROBOT_STATE state;
	int retryCount;
	byte[] returnBuffer = null;

	public ALIdRobotStateMachine()
	{
	}

	@Override
	public void initWithRobot(ALRobot robot, ALStateMachine.CompletionHandler completionHandler)
	{
		this.robot = robot;
		this.completionHandler = completionHandler;
		this.completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK;
		this.state = ID_ROBOT_STATE.RESET;
	}

	@Override
	public ALStateMachine.FSM_STATUS cycleMachineWithParameter(int parameter, byte status)
	{
		ALStateMachine.FSM_STATUS ret = ALStateMachine.FSM_STATUS.FSM_ASYNC;

		switch (state)
		{
			case RESET ->
			{
				Log.i("ALIdRobotStateMachine", "RESET " + robot.getRobotBleName());
				completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK;
				retryCount = 3;
				robot.sendCommand((byte) 1, 0x10000);
				state = ID_ROBOT_STATE.RESET_RESP;
			}

			case RESET_RESP ->
			{
				Log.i("ALIdRobotStateMachine", "RESET_RESP " + robot.getRobotBleName());
				if (status != 0)
				{
					Log.i("ALIdRobotStateMachine", "RESET_RESP not STATUS_OK " + robot.getRobotBleName());
					if (--retryCount == 0)
					{
						completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.RESET_TMO;
						state = ID_ROBOT_STATE.IDENTIFY_FAIL;
						ret = ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN;
					}
					else
					{
						// Need to wait another second then call this state again
						robot.animateRx2();
						robot.scheduleStatusUpdate(1.0f);
					}
				}
				else
				{
					state = ID_ROBOT_STATE.GET_APP_INFO;
					ret = ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN;
				}
			}

			case GET_APP_INFO ->
			{
				Log.i("ALIdRobotStateMachine", "GET_APP_INFO " + robot.getRobotBleName());
				retryCount = 10;
				robot.sendCommand((byte) 10, 0);
				state = ID_ROBOT_STATE.GET_APP_INFO_RESP;
			}

			case GET_APP_INFO_RESP ->
			{
				if (status != 0)
				{
					if (--retryCount == 0)
					{
						completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.APP_INFO;
						state = ID_ROBOT_STATE.IDENTIFY_FAIL;
						ret = ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN;
					}
					else
					{
						// Need to wait another second then call this state again
						robot.animateRx2();
						robot.scheduleStatusUpdate(1.0f);
					}
				}
				else
				{
					robot.majorVersion = (byte) (((parameter) & 0x00FF0000) >> 16);
					robot.minorVersion = (byte) (((parameter) & 0x0000FF00) >> 8);
					robot.applicationId = (byte) (((parameter) & 0x000000FF) >> 0);

					state = ID_ROBOT_STATE.STAGE_SERIAL_NUM;
					ret = ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN;
				}
			}

			case STAGE_SERIAL_NUM ->
			{
				Log.i("ALIdRobotStateMachine", "STAGE_SERIAL_NUM" + robot.getRobotBleName());
				state = ID_ROBOT_STATE.READ_SERIAL_NUM;
				robot.sendTwoByteCommand((short) 0, (byte) 16);
			}

			case READ_SERIAL_NUM ->
			{
				if (status != 0)
				{
					Log.i("ALIdRobotStateMachine", "READ_SERIAL_NUM failed");
					completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.APP_INFO;
					state = ID_ROBOT_STATE.IDENTIFY_FAIL;
					ret = ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN;
				}
				else
				{
					state = ID_ROBOT_STATE.STAGE_BLID;
					robot.readDataCharacteristic();
				}
			}

			case STAGE_BLID ->
			{
				byte[] data = robot.getDataValue();
				StringBuilder sb = new StringBuilder(data.length);
				String dataStr = "???";

				if (data.length >= 16)
				{
					for (int i = 0; i < 16; i++)
					{
						sb.append(String.format("%02x", data[i]));
					}
					dataStr = sb.toString();
				}
				robot.setSerialNumber(dataStr);

				Log.i("ALIdRobotStateMachine", "IDENTIFY_ROBOT with serial num " + dataStr);
				state = ID_ROBOT_STATE.READ_BLID;
				robot.sendTwoByteCommand((short) 16, (byte) 8);
			}

			case READ_BLID ->
			{
				if (status != 0)
				{
					completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.APP_INFO;
					state = ID_ROBOT_STATE.IDENTIFY_FAIL;
					ret = ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN;
				}
				else
				{
					// For application id 2, also read the Bluetooth discovery version and SKU number.
					// Otherwise, extract the BLID.
					if (robot.applicationId == 2)
					{
						state = ID_ROBOT_STATE.STAGE_BT_DISC_VER;
						robot.readDataCharacteristic();
					}
					else
					{
						robot.btDiscoveryVersion = "?";
						robot.skuNumber = "?";

						state = ID_ROBOT_STATE.STAGE_ROBOT_NAME;
						robot.readDataCharacteristic();
					}
				}
			}

			case STAGE_BT_DISC_VER ->
			{
				Log.i("ALIdRobotStateMachine", "STAGE_BT_DISC_VER" + robot.getRobotBleName());

				byte[] ByteData = robot.getDataValue();

				robot.blid = formatHexId(ByteData);

				Log.i("ALIdRobotStateMachine", "IDENTIFY_ROBOT with BLID " + robot.blid);
				state = ID_ROBOT_STATE.READ_BT_DISC_VER;
				robot.sendTwoByteCommand((short) 44, (byte) 4);
			}

			case READ_BT_DISC_VER ->
			{
				if (status != 0)
				{
					Log.i("ALIdRobotStateMachine", "READ_BT_DISC_VER failed");
					completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.APP_INFO;
					state = ID_ROBOT_STATE.IDENTIFY_FAIL;
					ret = ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN;
				}
				else
				{
					state = ID_ROBOT_STATE.STAGE_SKU_NUM;
					robot.readDataCharacteristic();
				}
			}

			case STAGE_SKU_NUM ->
			{
				byte[] btDiscVerData = robot.getDataValue();
				String btDiscVerStr = "?";
				if (btDiscVerData != null && btDiscVerData.length >= 4)
				{
					btDiscVerStr = String.valueOf(ByteBuffer.wrap(btDiscVerData)
							.order(ByteOrder.LITTLE_ENDIAN).getInt());
				}
				Log.i("ALIdRobotStateMachine", "STAGE_SKU_NUM with btDiscVer " + btDiscVerStr);

				robot.btDiscoveryVersion = btDiscVerStr;

				state = ID_ROBOT_STATE.READ_SKU_NUM;
				robot.sendTwoByteCommand((short) 48, (byte) 8);
			}

			case READ_SKU_NUM ->
			{
				if (status != 0)
				{
					Log.i("ALIdRobotStateMachine", "READ_SKU_NUM failed");
					completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.APP_INFO;
					state = ID_ROBOT_STATE.IDENTIFY_FAIL;
					ret = ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN;
				}
				else
				{
					state = ID_ROBOT_STATE.STAGE_ROBOT_NAME;
					robot.readDataCharacteristic();
				}
			}

			case STAGE_ROBOT_NAME ->
			{
				byte[] ByteData = robot.getDataValue();
				if (robot.applicationId == 2)
				{
					String skuStr = new String(ByteData);
					Log.i("ALIdRobotStateMachine", "IDENTIFY_ROBOT with SKU " + skuStr);
					robot.skuNumber = skuStr;
				}
				else
				{
					robot.blid = formatHexId(ByteData);
					Log.i("ALIdRobotStateMachine", "IDENTIFY_ROBOT with BLID " + robot.blid);
				}

				state = ID_ROBOT_STATE.READ_ROBOT_NAME;
				robot.sendTwoByteCommand((short) 24, (byte) 20);
			}

			case READ_ROBOT_NAME ->
			{
				if (status != 0)
				{
					Log.i("ALIdRobotStateMachine", "READ_ROBOT_NAME failed");
					completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.APP_INFO;
					state = ID_ROBOT_STATE.IDENTIFY_FAIL;
					ret = ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN;
				}
				else
				{
					state = ID_ROBOT_STATE.IDENTIFY_ROBOT;
					robot.readDataCharacteristic();
				}
			}

			case IDENTIFY_ROBOT ->
			{
				byte[] ByteData = robot.getDataValue();
				String dataStr = new String(ByteData);

				if (isNameInvalid(dataStr))
				{
					Log.i("ALIdRobotStateMachine", "robotName is invalid " + dataStr);

					dataStr = "Braava jet" + '\u0000';
				}

				Log.i("ALIdRobotStateMachine", "IDENTIFY_ROBOT with name " + ByteData + " " + dataStr);
				robot.updateRobotName(dataStr);

				completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK;

				// Wait for the robot to finish processing the identify command
				state = ID_ROBOT_STATE.IDENTIFY_WAIT;

				robot.sendCommand((byte) 11, 0);
			}

			case IDENTIFY_WAIT ->
			{
				if (status == -2)
				{
					// Delay robot update since robot has not completed
					// IDENTIFY command.
					Log.i("ALIdRobotStateMachine", "IDENTIFY_WAIT - Status IPCPEND " + robot.getRobotBleName());
					robot.animateRx2();
					robot.scheduleStatusUpdate(1.0f);
				}
				else
				{
					Log.i("ALIdRobotStateMachine", "IDENTIFY_WAIT - Status IDENTIFY_DONE " + robot.getRobotBleName() + " " + status);
					state = ID_ROBOT_STATE.IDENTIFY_DONE;
					ret = ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN;
				}
			}

			case IDENTIFY_DONE ->
			{
				Log.i("ALIdRobotStateMachine", "IDENTIFY_DONE " + robot.getRobotBleName());

				ret = ALStateMachine.FSM_STATUS.FSM_DONE;

				if (this.completionHandler != null)
				{
					this.completionHandler.handleCompletion(completionStatus);
				}
			}

			case IDENTIFY_FAIL ->
			{
				Log.i("ALIdRobotStateMachine", "IDENTIFY_FAIL " + robot.getRobotBleName());

				ret = ALStateMachine.FSM_STATUS.FSM_ERROR;

				if (this.completionHandler != null)
				{
					this.completionHandler.handleCompletion(completionStatus);
				}
			}

			case CANCEL ->
			{
				robot.log("------------------------------------------------------------------------");
				ret = ALStateMachine.FSM_STATUS.FSM_DONE;
				this.completionStatus = ALStateMachine.FSM_COMPLETION_STATUS.CANCELLED;

				if (this.completionHandler != null)
				{
					this.completionHandler.handleCompletion(completionStatus);
				}

				if (cancelHandler != null)
				{
					cancelHandler.cancelled();
				}
			}
		}

		return ret;
	}

	private boolean isNameInvalid(String str)
	{
		boolean inValid = true;

		// the name is invalid unless it contains at least one letter or digit
		for (int i=0; i<str.length(); i++)
		{
			if (Character.isLetterOrDigit(str.charAt(i)))
			{
				inValid = false;
				break;
			}
		}

        return inValid;
	}

	@Override
	public void setState(int state)
	{
		this.state = ID_ROBOT_STATE.values()[state];
	}

	@Override
	public void cancel(ALRobot.CancelHandler cancelHandler)
	{
		this.cancelHandler = cancelHandler;
		setState(ID_ROBOT_STATE.CANCEL.getValue());
	}

	@Override
	public byte[] returnedData()
	{
		return returnBuffer;
	}

	private String formatHexId(byte[] data)
	{
		if (data == null || data.length < 8)
		{
			return "???";
		}
		return String.format("0x%02x%02x%02x%02x%02x%02x%02x%02x", data[0], data[1], data[2], data[3], data[4], data[5],
				data[6], data[7]);
	}
}
