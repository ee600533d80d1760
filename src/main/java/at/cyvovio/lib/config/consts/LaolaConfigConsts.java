package at.cyvovio.lib.config.consts;

public class LaolaConfigConsts {

    public interface EXTRAS_KEYS {
        /** argument that names the content page of a fragment */
        String CONTENT_KEY = "contentKey";
    }
}
