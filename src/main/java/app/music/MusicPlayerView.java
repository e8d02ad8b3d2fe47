package app.music;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lwsipl.modernlauncher2.R;

import java.util.ArrayList;
import java.util.Locale;

// The music player of launcher page 1: one instance, made by the Launcher and kept in
// panelBuilder.playerHolder.playerView. It owns the child views; the music page sizes, places
// and decorates them. It plays the songs the media store lists with a MediaPlayer.
public class MusicPlayerView extends RelativeLayout {
  // One song of the media store.
  public static final class Song {
    public long id;
    public String title;
    public String artist;
    public int duration;
  }

  // Screen-sized base holding every control, so their parent rules (centre, bottom, right) refer
  // to the screen.
  public RelativeLayout musicBaseView;
  public TextView songNameView;
  public TextView singerNameView;
  public SeekBar seekBarView;
  public TextView songStartTimeView;
  public TextView songEndTimeView;
  public RelativeLayout playButtonView;
  public RelativeLayout previousButtonView;
  public RelativeLayout nextButtonView;
  public RelativeLayout songsListButtonView;
  public RelativeLayout albumButtonView;
  public EqualizerView equalizerView;

  public ArrayList<Song> songs = new ArrayList<>();
  public int current;
  public MediaPlayer player;
  public boolean permissionAsked;

  public final Handler handler = new Handler(Looper.getMainLooper());
  // While a song plays, the seek bar and the start label follow its position twice a second.
  public final Runnable ticker = new Runnable() {
    @Override
    public void run() {
      if (player != null && player.isPlaying()) {
        showPosition(player.getCurrentPosition());
        handler.postDelayed(this, 500);
      }
    }
  };

  public MusicPlayerView(Context context) {
    super(context);
    musicBaseView = new RelativeLayout(context);
    addView(musicBaseView);

    songNameView = new TextView(context);
    singerNameView = new TextView(context);
    songStartTimeView = new TextView(context);
    songEndTimeView = new TextView(context);
    seekBarView = new SeekBar(context);
    playButtonView = new RelativeLayout(context);
    previousButtonView = new RelativeLayout(context);
    nextButtonView = new RelativeLayout(context);
    songsListButtonView = new RelativeLayout(context);
    albumButtonView = new RelativeLayout(context);
    equalizerView = new EqualizerView(context);

    musicBaseView.addView(equalizerView);
    musicBaseView.addView(albumButtonView);
    musicBaseView.addView(songNameView);
    musicBaseView.addView(singerNameView);
    musicBaseView.addView(seekBarView);
    musicBaseView.addView(songStartTimeView);
    musicBaseView.addView(songEndTimeView);
    musicBaseView.addView(previousButtonView);
    musicBaseView.addView(playButtonView);
    musicBaseView.addView(nextButtonView);
    musicBaseView.addView(songsListButtonView);

    playButtonView.setOnClickListener(v -> togglePlay());
    nextButtonView.setOnClickListener(v -> next());
    previousButtonView.setOnClickListener(v -> previous());
    songsListButtonView.setOnClickListener(v -> showSongList());

    seekBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser && preparePlayer()) {
          player.seekTo(progress);
          showPosition(progress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar bar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar bar) {
      }
    });
  }

  public View getMusicBaseView() {
    return musicBaseView;
  }

  public TextView getSongNameView() {
    return songNameView;
  }

  public TextView getSingerNameView() {
    return singerNameView;
  }

  public View getSeekBarView() {
    return seekBarView;
  }

  public TextView getSongStartTimeView() {
    return songStartTimeView;
  }

  public TextView getSongEndTimeView() {
    return songEndTimeView;
  }

  public RelativeLayout getPlayButtonView() {
    return playButtonView;
  }

  public RelativeLayout getPreviousButtonView() {
    return previousButtonView;
  }

  public RelativeLayout getNextButtonView() {
    return nextButtonView;
  }

  public RelativeLayout getSongsListButtonView() {
    return songsListButtonView;
  }

  public RelativeLayout getAlbumButtonView() {
    return albumButtonView;
  }

  public EqualizerView getEqualizerView() {
    return equalizerView;
  }

  // The page sets its own label texts while it is built (singer "Unknown", times 00:00), before it
  // is shown: the current song is shown again whenever the player is attached.
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (songs.isEmpty()) {
      loadSongs();
    }
    showSong();
    if (player != null) {
      showPosition(player.getCurrentPosition());
    }
  }

  // Reads the music files of the media store: id, title, artist and duration.
  public void loadSongs() {
    long currentId = songs.isEmpty() ? -1 : songs.get(current).id;
    songs.clear();
    String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};
    try (Cursor cursor = getContext().getContentResolver().query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
        MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[] {"0"},
        MediaStore.Audio.Media.DEFAULT_SORT_ORDER)) {
      while (cursor != null && cursor.moveToNext()) {
        Song song = new Song();
        song.id = cursor.getLong(0);
        song.title = cursor.getString(1);
        song.artist = cursor.getString(2);
        song.duration = cursor.getInt(3);
        songs.add(song);
      }
    } catch (SecurityException e) {
      // No permission to read the media store: the list stays empty.
    }
    // A reload keeps the current song where it is still listed.
    int found = -1;
    for (int i = 0; i < songs.size(); i++) {
      if (songs.get(i).id == currentId) {
        found = i;
      }
    }
    if (found < 0) {
      stopPlayer();
    }
    current = Math.max(found, 0);
    if (songs.isEmpty()) {
      askPermission();
    }
  }

  // Without the audio permission the media store lists nothing; it is asked for once.
  public void askPermission() {
    if (permissionAsked) {
      return;
    }
    String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
    if (getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
      permissionAsked = true;
      ((Activity) getContext()).requestPermissions(new String[] {permission}, 7);
    }
  }

  // Song and singer labels, length label and seek bar range for the current song.
  public void showSong() {
    String unknown = getContext().getString(R.string.Unknown);
    if (songs.isEmpty()) {
      songNameView.setText("");
      singerNameView.setText(unknown);
      return;
    }
    Song song = songs.get(current);
    songNameView.setText(song.title);
    boolean noArtist = song.artist == null || song.artist.isEmpty()
        || MediaStore.UNKNOWN_STRING.equals(song.artist);
    singerNameView.setText(noArtist ? unknown : song.artist);
    songEndTimeView.setText(formatTime(song.duration));
    seekBarView.setMax(song.duration);
  }

  public void showPosition(int ms) {
    seekBarView.setProgress(ms);
    songStartTimeView.setText(formatTime(ms));
  }

  // mm:ss
  public static String formatTime(int ms) {
    int seconds = ms / 1000;
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
  }

  // Makes a prepared player for the current song if there is none; false when it cannot.
  public boolean preparePlayer() {
    if (player != null) {
      return true;
    }
    if (songs.isEmpty()) {
      loadSongs();
      showSong();
      if (songs.isEmpty()) {
        return false;
      }
    }
    Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songs.get(current).id);
    MediaPlayer mediaPlayer = new MediaPlayer();
    try {
      mediaPlayer.setDataSource(getContext(), uri);
      mediaPlayer.prepare();
    } catch (Exception e) {
      // IOException, SecurityException or IllegalStateException: the file cannot be played.
      mediaPlayer.release();
      return false;
    }
    mediaPlayer.setOnCompletionListener(mp -> next());
    player = mediaPlayer;
    return true;
  }

  // The play button: starts the current song or pauses it.
  public void togglePlay() {
    if (player != null && player.isPlaying()) {
      player.pause();
      handler.removeCallbacks(ticker);
      equalizerView.setPlaying(false);
    } else if (preparePlayer()) {
      player.start();
      handler.removeCallbacks(ticker);
      handler.post(ticker);
      equalizerView.setPlaying(true);
    }
  }

  public void next() {
    if (!songs.isEmpty()) {
      select((current + 1) % songs.size());
    }
  }

  public void previous() {
    if (!songs.isEmpty()) {
      select((current + songs.size() - 1) % songs.size());
    }
  }

  // Makes song index the current song and plays it from the start.
  public void select(int index) {
    stopPlayer();
    current = index;
    showSong();
    showPosition(0);
    togglePlay();
  }

  public void stopPlayer() {
    handler.removeCallbacks(ticker);
    equalizerView.setPlaying(false);
    if (player != null) {
      player.release();
      player = null;
    }
  }

  // The song-list button: a list of the songs; picking one plays it.
  public void showSongList() {
    loadSongs();
    if (songs.isEmpty()) {
      showSong();
      return;
    }
    String[] names = new String[songs.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = songs.get(i).title;
    }
    new AlertDialog.Builder(getContext())
        .setTitle(R.string.music_songs)
        .setItems(names, (dialog, which) -> select(which))
        .show();
  }
}
