/*
 * Makes the raw clips playable under Robolectric. For every R.raw field it builds the
 * android.resource URI that MediaPlayer.create resolves and registers that source with
 * ShadowMediaPlayer.
 */
package com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone;

import android.content.Context;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The device's part for the raw clips: Robolectric's MediaPlayer knows a clip only once it is
 * told its duration, which is read here from the clip's own WAV header and data size.
 */
final class Clips {

    static void register(Context context) throws IOException, IllegalAccessException {
        for (Field clip : R.raw.class.getFields()) {
            int resourceId = clip.getInt(null);
            DataSource source = DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + resourceId);
            // The second argument, 0, is the preparation delay, so players are prepared at once.
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMillis(context, resourceId), 0));
        }
    }

    private static int durationMillis(Context context, int resourceId) throws IOException {
        byte[] wav;
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            wav = in.readAllBytes();
        }
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        // Chunks start after the 12-byte RIFF header. Each chunk is a 4-byte id and a
        // little-endian size, followed by its body.
        int chunk = 12;
        while (!new String(wav, chunk, 4, StandardCharsets.US_ASCII).equals("data")) {
            // Skips this chunk: 8 header bytes plus its body size.
            chunk += 8 + header.getInt(chunk + 4);
        }
        int byteRate = header.getInt(28);
        // Duration is data size divided by byte rate: 176400 bytes at 176400 bytes/s gives 1000
        // ms. The long product keeps size times 1000 from overflowing an int.
        return (int) (header.getInt(chunk + 4) * 1000L / byteRate);
    }
}
