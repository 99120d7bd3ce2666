/*
 * Sets the holder's displayText to the string captured at construction, so the text change can be
 * run as a task.
 */
package unnamed;

class UpdateTextRunnable implements Runnable {
    final TextAnimator holder;
    final String text;
    UpdateTextRunnable(TextAnimator holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void run() {
        holder.displayText.setText(text);
    }
}
