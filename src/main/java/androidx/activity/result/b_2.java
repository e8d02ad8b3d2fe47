package androidx.activity.result;

// Holder of the one shared music player: the Launcher puts an app.music.MusicPlayerView here
// (panelBuilder.resultLauncher.playerView) and the music page casts it back.
public class b_2 {
  public Object playerView;
}
