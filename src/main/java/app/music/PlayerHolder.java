package app.music;

// Holder of the one shared music player: the Launcher puts an app.music.MusicPlayerView here
// (panelBuilder.playerHolder.playerView) and the music page reads it from there.
public class PlayerHolder {
  public MusicPlayerView playerView;
}
