/*
 * Android test screen for speech recognition. onCreate sets the static SpeechRecognizer
 * configuration, inflates the layout and creates one recognizer wired to two listener objects
 * built with this activity. It then tunes the recognizer and attaches click listeners to four
 * buttons. Those helper objects are given this activity, and the public getters expose the
 * recognizer, the result listener and the text views. saveAudio writes the recognizer's byte data
 * to a timestamped file on external storage.
 */
package com.taobao.speech.sdktest;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.speech.asr.RecognizeListener;
import com.taobao.speech.asr.internal.utils.JoyPrint;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.CancelRecognitionClickListener;
import unnamed.CheckServiceClickListener;
import unnamed.RecognizeResultListener;
import unnamed.RecognizerCallbacks;
import unnamed.SpeechRecognizer;
import unnamed.StartRecognitionClickListener;
import unnamed.StopRecognitionClickListener;
import unnamed.ActivityRecognizeListener;

public class TestASRActivity extends Activity {
    
    private SpeechRecognizer recognizer;
    
    private EditText inputText;
    private Button recordButton;
    private TextView resultText;
    private Button saveButton;

    private Button cancelButton;
    
    private Button stopButton;
    
    /**
     * Both listener objects are built during field initialization with this activity and are later
     * passed to SpeechRecognizer.newInstance in onCreate.
     */
    private RecognizeListener recognizeListener = new RecognizeResultListener(this);
    
    private RecognizerCallbacks recorderCallback = new ActivityRecognizeListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Global configuration and logging are set before super.onCreate, so they are already in
        // place when the layout is inflated and the recognizer is created.
        SpeechRecognizer.configure(getApplicationContext(), "nlp", new String[]{"YOUR_APP_KEY"},new String[]{"YOUR_APP_SECRET"});
        SpeechRecognizer.openLog(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.asr_main);
        
        SpeechRecognizer.initWithAppKey("YOUR_APP_KEY");
        
        inputText = (EditText) findViewById(R.id.input);
        recordButton = (Button) findViewById(R.id.start_record);
        stopButton = (Button) findViewById(R.id.stop_record);
        cancelButton = (Button) findViewById(R.id.cancel_record);
        saveButton = (Button) findViewById(R.id.save_file);
        resultText = (TextView) findViewById(R.id.show_recog_result);

        // The recognizer is created after the views are found and before bindListeners runs, so
        // the recognizer field is assigned before any button handler is attached.
        recognizer = SpeechRecognizer.newInstance(TestASRActivity.this, recognizeListener, recorderCallback);
        recognizer.setMaxStallTime(4 * 1000);
        recognizer.setMinRecordTime(1 * 1000);
        recognizer.setMinMuteValue(400);
        recognizer.setMinVoiceValueInterval(500);
        recognizer.setConnectorEnabled(true);
        bindListeners();
    }

    /**
     * Handlers follow the button fields as written. The stop button gets
     * CheckServiceClickListener, the cancel button gets StopRecognitionClickListener and the save
     * button gets CancelRecognitionClickListener, and each receives this activity.
     */
    private void bindListeners() {
    	recordButton.setOnClickListener(new StartRecognitionClickListener(this));
        stopButton.setOnClickListener(new CheckServiceClickListener(this));
        cancelButton.setOnClickListener(new StopRecognitionClickListener(this));
    	saveButton.setOnClickListener(new CancelRecognitionClickListener(this));
    }
    
    /**
     * The byte data is written unchanged to external storage under mteamtest/pcm/wave<millis>.pcm.
     * An empty array yields an empty file, and IO errors are only printed, so the method still
     * returns normally.
     */
    public void saveAudio(final SpeechRecognizer recognizer) {
        byte[] data = recognizer.getObject();
        JoyPrint.d("save to file", "emp size:"+data.length);
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/mteamtest/pcm");
        if (!path.exists()) {
            path.mkdirs();
        }
        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/mteamtest/pcm/wave"+System.currentTimeMillis() + ".pcm";
        File file = new File(filepath);
        // The millisecond timestamp usually makes the name new; any existing file with the same
        // name is deleted first.
        if(file.exists()) {
            file.delete();
        }
        
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(filepath);

            int len_read = 0;
            byte[] buf = new byte[1024 * 32];
            InputStream is = new ByteArrayInputStream(data);
            // Copies in 32 KB chunks until ByteArrayInputStream returns -1 at the end. For
            // example, 70000 bytes are written as 32768, 32768 and 4464.
            while ((len_read = is.read(buf)) > 0) {
                os.write(buf, 0, len_read);
            }
            is.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // os is still null when opening the file failed, so close is attempted only on a
            // stream that was opened.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public RecognizeListener getRecognizeListener() {
        return recognizeListener;
    }

    public EditText getInputText() {
        return inputText;
    }

    public TextView getResultText() {
        return resultText;
    }
}
