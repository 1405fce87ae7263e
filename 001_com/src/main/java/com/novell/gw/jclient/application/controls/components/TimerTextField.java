package com.novell.gw.jclient.application.controls.components;

import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A <code>GWTextField</code> that fires an action when
 * its contents have not changed for a period of time.
 * This means when you enter the text and afterwards you
 * do not change the contents of the textfield for a period
 * of time then the action gets fired.
 * 
 */
public abstract class TimerTextField extends GWTextField
    implements ActionListener {

    /**
     * Default delay in milliseconds.
     */
    private static final int DEFAULT_DELAY = 400;
    
    private int delay = DEFAULT_DELAY;
    private boolean isTimerOn = true;
    private boolean ignoreNextTimerEvent = false;

    /**
     * The field is declared after delay, so the first timer is built with DEFAULT_DELAY, 400 ms.
     */
    private Timer timer = new Timer(delay, this);
    
    public TimerTextField() {
        // Without this the timer would fire every 400 ms instead of once after each quiet period.
        timer.setRepeats(false);
    }
    
    /**
     * Sets the delay in milliseconds.
     * 
     * @param delay
     */
    public void setDelay(int delay) {
        this.delay = delay;
        initTimer();
    }
    
    /**
     * Enables or disables restarting the timer when the
     * contents of the document change.
     * 
     * @param isTimerOn
     */
    public void setTimerOn(boolean isTimerOn) {
        this.isTimerOn = isTimerOn;
    }
    
    /**
     * The next timer event will be ignored. This will
     * be reset after actionPerformed has been called.
     */
    protected void setIgnoreNextTimerEvent() {
        this.ignoreNextTimerEvent = true;
    }
    
    /**
     * Returns <code>true</code> if timer is enabled.
     * 
     * @return <code>true</code> if timer is enabled; otherwise
     *      <code>false</code>.
     */
    protected boolean isTimerOn() {
        return isTimerOn;
    }
    
    private void initTimer() {
        // A new timer replaces the old one. initTimer also turns the timer back on, so setDelay
        // undoes an earlier setTimerOn(false).
        boolean wasRunning = this.timer.isRunning();
        this.timer.stop();
        this.timer = new Timer(delay, this);
        this.timer.setRepeats(false);
        if (wasRunning) {
            this.timer.start();
        }
        setTimerOn(true);
    }
    
    /**
     * Starts the timer. 
     */
    protected void startTimer() {
        this.timer.start();
    }

    /**
     * Stops the timer.
     */
    protected void stopTimer() {
        this.timer.stop();
    }

    /**
     * Stops and restarts the timer.
     */
    protected void restartTimer() {
        this.timer.restart();
    }
    
    public void setText(String text) {
        // Programmatic text changes must not schedule the action. Turning it back on is
        // unconditional, so an earlier setTimerOn(false) is lost.
        setTimerOn(false);
        super.setText(text);
        setTimerOn(true);
    }
    
    /**
     * Returns <code>true</code> if the <code>String</code> is a valid input
     * for this <code>TimerTextField</code>.
     * 
     * @param str the <code>String</code> to be checked
     * 
     * @return <code>true</code> if the <code>String</code> is valid for
     *          this <code>TimerTextField</code>.
     *          
     */
    protected boolean isValidString(String str) {
        return true;
    }
    
    /**
     * Forwards to <code>processTimerAction()</code> if the field is
     * editable and the timer event is not to be ignored.
     */
    public void actionPerformed(ActionEvent e) {
        // A non-editable field never reaches processTimerAction.
        if (isEditable()) {
            if (!ignoreNextTimerEvent) {
                processTimerAction();
            }
        }
        // The flag is cleared on every event, whether or not it fired, so one
        // setIgnoreNextTimerEvent swallows exactly one event.
        ignoreNextTimerEvent = false;
    }
    
    /**
     * Called when the contents have not changed for the delay period.
     */
    protected abstract void processTimerAction(); 
    
    /**
     * Sets a new <code>TimerDocument</code> as the data model.
     * 
     * @see javax.swing.JTextField#createDefaultModel()
     */
    protected Document createDefaultModel() {
        return new TimerDocument();
    }
    
    /**
     * A <code>PlainDocument</code> that starts a timer
     * when its contents are inserted or removed.
     * 
     */
    private class TimerDocument extends PlainDocument {

        /**
         * Inserts some content into the document. When some
         * content is inserted, this method restarts the
         * timer to fire the action event. 
         * 
         * @see javax.swing.text.AbstractDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
         */
        public void insertString(int offset, String str, AttributeSet a)
            throws BadLocationException {

            // A string isValidString rejects is dropped without notice and does not restart the
            // timer.
            if(isValidString(str)) {
                super.insertString(offset, str, a);
                if(isTimerOn()) {
                    // Each edit pushes the action back: keystrokes less than 400 ms apart fire it
                    // once, 400 ms after the last.
                    restartTimer();
                }
            }
        }
        
        /**
         * Removes some content from the document. When some
         * content is removed, this method restarts the
         * timer to fire the action event. 
         * 
         * @see javax.swing.text.PlainDocument#remove(int, int)
         */
        public void remove(int offs, int len) throws BadLocationException {
            // Removal skips isValidString, so any deletion restarts the timer.
            super.remove(offs, len);
            if(isTimerOn()) {
                restartTimer();
            }
        }
    } // TimerDocument

}
