package at.cyvovio.l1videolibrary.result;

/**
 * An Adverserve video ad; as a mid-roll it starts startTime ms after the main video (and again
 * every startTime ms when it repeats).
 */
public class L1VideoAdverserveProcessResult extends L1VideoProcessResult {

    private String link_url;
    private boolean repeat;
    private long startTime;

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
