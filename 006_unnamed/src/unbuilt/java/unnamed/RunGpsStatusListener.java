/*
 * Listens to GPS status events and appends each event to a "gps.txt" log. On satellite-status
 * updates it counts the reported satellites, maps that count to a signal level of 1 to 3 on the
 * run activity, and swaps the signal and no-signal dialogs when the level crosses level 3. The
 * level is set before the dialog check, so the dialogs see the fresh value.
 */
package unnamed;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import com.aliyun.alink.page.health.run.RunActivity;

import java.util.Iterator;

/**获取Gps的信息内容
 *
 */
public class RunGpsStatusListener implements GpsStatus.Listener {
    final RunActivity activity;

    public  RunGpsStatusListener(RunActivity run){
        activity = run;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            default:
                break;
            // Events 1 to 4 are GpsStatus.GPS_EVENT_STARTED, GPS_EVENT_STOPPED,
            // GPS_EVENT_FIRST_FIX and GPS_EVENT_SATELLITE_STATUS.
            case 1:
                HealthUtils.appendContent("gps.txt", "GPS_EVENT_STARTED\n");
                break;
            case 2:
                HealthUtils.appendContent("gps.txt", "GPS_EVENT_STOPPED\n");
                break;
            case 3:
                HealthUtils.appendContent("gps.txt", "GPS_EVENT_FIRST_FIX\n");
                break;
            case 4:
                // Passing null asks LocationManager for a new GpsStatus object instead of filling
                // an existing one.
                GpsStatus gpsStatus = RunActivity.getLocationManager(activity).getGpsStatus(null);
                int maxSatellites = gpsStatus.getMaxSatellites();
                Iterator<GpsSatellite> satellites = gpsStatus.getSatellites().iterator();
                int index = 0;
                // The count is capped at getMaxSatellites() + 1, because the loop still takes one
                // entry when index equals the maximum.
                while (satellites.hasNext() && index <= maxSatellites) {
                    GpsSatellite satellite = satellites.next();
                    index += 1;
                }
                // Fewer than 4 satellites gives level 1; for example 2 gives 1, 6 gives 2 and 9
                // gives 3.
                if (index < 4) {
                    RunActivity.setGpsLevel(activity, 1);
                } else if (index < 4 || index > 8) {
                    // Only counts above 8 reach this assignment, because counts below 4 were
                    // handled by the first branch.
                    if (index > 8) {
                        RunActivity.setGpsLevel(activity, 3);
                    }
                } else {
                    RunActivity.setGpsLevel(activity, 2);
                }
                // The dialog is switched only when one is already showing: the no-signal dialog
                // changes to the signal dialog at level 3, and the signal dialog changes to the
                // no-signal dialog below it.
                if (activity.gpsNoSignalDialog != null && activity.gpsNoSignalDialog.isShowing()
                        && RunActivity.getGpsLevel(activity) == 3) {
                    RunActivity.getDialogs(activity).showGPSSignalDialog(activity);
                } else if (activity.gpsSignalDialog != null && activity.gpsSignalDialog.isShowing()
                        && RunActivity.getGpsLevel(activity) != 3) {
                    RunActivity.getDialogs(activity).showGPSNoSignalDialog(activity);
                }
                // Each status update appends a line with the local time and the counted
                // satellites, for example "14:03:21 current gps count 6".
                HealthUtils.appendContent("gps.txt", new StringBuilder()
                        .append(DateFormatUtils.format("HH:mm:ss ", System.currentTimeMillis()))
                        .append("current gps count ").append(index)
                        .append("\n").toString());
        }
    }
}
