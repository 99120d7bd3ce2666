/*
 * Runs a command on its own thread and copies the command's output into a text file named after
 * the current date. Only non-empty lines that contain the given process id are kept, and each gets
 * a timestamp prefix. The constructor opens the file, run streams the output, and stopDumping
 * clears a volatile flag that the loop checks. Because readLine blocks, a stop takes effect only
 * when the next line arrives or the stream ends. The finally block then destroys the process and
 * closes the reader and the file.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

class LogDumper extends Thread
{
    private Process process;
    private BufferedReader reader = null;
    private volatile boolean running = true;
    String command = null;
    private FileOutputStream fos = null;
    private String pid;

    public LogDumper(String pid, String dir, String fliter)
    {
        this.pid = pid;
        command = fliter;

        try
        {
            File file = new File(dir, getDateString()+".txt");
            // The file is opened without append, so a second dumper on the same day truncates that
            // day's file. If opening fails, fos stays null and run discards every line.
            fos = new FileOutputStream(file);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    public void stopDumping()
    {
        running = false;
    }

    // 获取系统日期
    private String getDateString()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    // 获取系统日期时间
    private String getDateTimeString()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    @Override
    public void run()
    {
        try
        {
            process= Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()),1024
            );
            while (running)
            {
                String line = reader.readLine();

                if(line==null)
                    break;

                // Checked again after the blocking read, so a line that arrives after stopDumping
                // is not written.
                if(!running)
                    break;

                if ( line.length() != 0 && fos != null ) {
                    // This is a plain substring match, so a line that contains the pid digits
                    // anywhere is kept.
                    if( line.contains(pid)){
                        fos.write((getDateTimeString() +"  "+ line +"\n").getBytes());
                    }
                }

            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {

            if (process != null){
                process.destroy();
                process=null;
            }
            if (reader != null) {
                try
                {
                    reader.close();
                    reader=null;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }


            if (fos != null) {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                fos=null;
            }
        }
    }
}
