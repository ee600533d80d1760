package at.cyvovio.l1videolibrary.result;

/**
 * A tokenized Akamai stream; the backup URL is the same stream from the backup origin.
 */
public class L1VideoAkamaiProcessResult extends L1VideoProcessResult {

    private boolean isLivestream = false;
    private String mediaUrlBackup;

    public boolean isLivestream() {
        return isLivestream;
    }

    public void setIsLivestream(boolean isLivestream) {
        this.isLivestream = isLivestream;
    }

    public void setMediaUrlBackup(String mediaUrlBackup) {
        this.mediaUrlBackup = mediaUrlBackup;
    }
}
