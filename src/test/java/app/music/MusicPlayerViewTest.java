/*
 * Drives the music page's player view under Robolectric against a fake media store holding two
 * songs, checking what is shown, play and pause, next and previous with wrap-around, seeking and
 * the song list dialog. FakeMediaStore answers every query from SONGS. showMusicPage registers
 * that store under the "media" authority and gives each song's content URI a ShadowMediaPlayer
 * duration before building the launcher; it then opens page 1 and keeps the player view. wait
 * moves the main looper's clock so timed updates fire.
 */
package app.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.SeekBar;

import com.lwsipl.modernlauncher2.Launcher;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class MusicPlayerViewTest {
  // The media store's two songs: id, title, artist (none for the second), duration ms.
  static final Object[][] SONGS = {
      {1L, "First Song", "Singer One", 200000}, {2L, "Second Song", null, 150000}};

  /**
   * Answers every query with both songs, whatever the URI, selection or sort order; only query
   * returns data, and the write methods change nothing.
   */
  public static class FakeMediaStore extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(columns);
      for (Object[] song : SONGS) {
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
          String c = columns[i];
          // Any column other than id, title and artist receives the duration, so the row holds a
          // value for whatever columns the caller asks for.
          row[i] = c.equals(MediaStore.Audio.Media._ID) ? song[0]
              : c.equals(MediaStore.Audio.Media.TITLE) ? song[1]
              : c.equals(MediaStore.Audio.Media.ARTIST) ? song[2] : song[3];
        }
        cursor.addRow(row);
      }
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  MusicPlayerView player;

  /**
   * Builds the URI the player is expected to load: the audio collection URI with the song's id
   * appended, so index 0 gives id 1.
   */
  static Uri uri(int song) {
    return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, (Long) SONGS[song][0]);
  }

  @Before
  public void showMusicPage() {
    // "media" is the MediaStore authority, so the app's MediaStore queries reach FakeMediaStore.
    Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    for (int i = 0; i < SONGS.length; i++) {
      // Gives each song's URI its duration so the shadow player can prepare it; the second
      // argument is the preparation delay, 0 ms.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri(i)),
          new ShadowMediaPlayer.MediaInfo((Integer) SONGS[i][3], 0));
    }
    Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
    // Opens the page that holds the player; the idle then runs the posted work, so the view is
    // attached and filled in before it is read.
    l.showPage(1);
    shadowOf(Looper.getMainLooper()).idle();
    player = l.panelBuilder.playerHolder.playerView;
  }

  /**
   * Advances the main looper's clock by ms and runs whatever falls due, so the player's periodic
   * updates fire as they would in real time.
   */
  static void wait(int ms) {
    ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
  }

  @Test
  public void pageShowsFirstSong() {
    assertTrue(player.isAttachedToWindow());
    assertEquals("First Song", player.getSongNameView().getText().toString());
    assertEquals("Singer One", player.getSingerNameView().getText().toString());
    // 200000 ms is 3 min 20 s, shown as mm:ss.
    assertEquals("03:20", player.getSongEndTimeView().getText().toString());
  }

  @Test
  public void playStartsSongAndSeekBarFollows() {
    player.getPlayButtonView().performClick();
    assertTrue(player.player.isPlaying());
    // After 2.5 s of looper time the seek bar must be at 1.5 s or more, which leaves room for the
    // interval between updates.
    wait(2500);
    int progress = ((SeekBar) player.getSeekBarView()).getProgress();
    assertTrue(progress >= 1500);
    // The start-time label must show the seek bar's progress formatted by formatTime.
    assertEquals(MusicPlayerView.formatTime(progress), player.getSongStartTimeView().getText().toString());
    assertNotEquals("00:00", player.getSongStartTimeView().getText().toString());
  }

  @Test
  public void nextShowsAndPlaysSecond() {
    player.getPlayButtonView().performClick();
    wait(3000);
    player.getNextButtonView().performClick();
    assertEquals("Second Song", player.getSongNameView().getText().toString());
    // With a null artist, the singer line reads "Unknown".
    assertEquals("Unknown", player.getSingerNameView().getText().toString());
    assertEquals("02:30", player.getSongEndTimeView().getText().toString());
    // Switching songs resets the elapsed time to 00:00, even though the first song had played for
    // 3 s.
    assertEquals("00:00", player.getSongStartTimeView().getText().toString());
    assertTrue(player.player.isPlaying());
    // The shadow player's data source shows that the second song's URI was loaded.
    assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri(1)),
        shadowOf(player.player).getDataSource());
  }

  @Test
  public void previousWrapsToLastSong() {
    // Previous on the first song wraps to the last one and starts it playing.
    player.getPreviousButtonView().performClick();
    assertEquals("Second Song", player.getSongNameView().getText().toString());
    assertTrue(player.player.isPlaying());
  }

  @Test
  public void pauseStopsSongSeekBarAndEqualizer() {
    player.getPlayButtonView().performClick();
    wait(1000);
    // The levels array is cloned because the view may change the same array in place; two
    // snapshots taken 300 ms apart must differ while a song plays.
    float[] before = player.getEqualizerView().levels.clone();
    wait(300);
    assertFalse(Arrays.equals(before, player.getEqualizerView().levels));

    player.getPlayButtonView().performClick();
    assertFalse(player.player.isPlaying());
    int progress = ((SeekBar) player.getSeekBarView()).getProgress();
    // After the pause, 2 s of looper time must not move the seek bar, and every equalizer level
    // must be back at REST_LEVEL.
    wait(2000);
    assertEquals(progress, ((SeekBar) player.getSeekBarView()).getProgress());
    for (float level : player.getEqualizerView().levels) {
      assertEquals(EqualizerView.REST_LEVEL, level, 0);
    }
  }

  @Test
  public void dragOnSeekBarSeeks() {
    SeekBar bar = (SeekBar) player.getSeekBarView();
    // Calls the listener directly with fromUser true, as a drag would; 60000 ms must seek the
    // player and show as 01:00.
    shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60000, true);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(60000, player.player.getCurrentPosition());
    assertEquals("01:00", player.getSongStartTimeView().getText().toString());
  }

  @Test
  public void songListListsBothAndPlaysPick() {
    player.getSongsListButtonView().performClick();
    // The song list is an AlertDialog whose items are the titles in store order; picking item 1
    // loads the second song and plays it.
    ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    CharSequence[] items = dialog.getItems();
    assertEquals(2, items.length);
    assertArrayEquals(new String[] {"First Song", "Second Song"},
        new String[] {items[0].toString(), items[1].toString()});
    dialog.clickOnItem(1);
    assertEquals("Second Song", player.getSongNameView().getText().toString());
    assertTrue(player.player.isPlaying());
  }
}
