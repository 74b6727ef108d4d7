// Stand-in for the device's equalizer (the audio effect behind android.media.audiofx.Equalizer),
// compiled with the tests: a Robolectric shadow with a device's level range, -1500..1500 mB, and
// every band at 0 until it is set (Robolectric's own has no range, and no level until one is set).
// src/test/resources/robolectric.properties applies it to every run under Robolectric.
package host;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        switch (parameter.order(ByteOrder.nativeOrder()).getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(ByteBuffer.wrap(bytes(4).putShort((short) -1500).putShort((short) 1500).array()));
            case Equalizer.PARAM_BAND_LEVEL:
                // Every band reads 0 here, whichever band is asked; a device's equalizer reports
                // each band's own level.
                return Optional.of(ByteBuffer.wrap(bytes(2).array()));
        }
        return super.getDefaultParameter(parameter);
    }

    private static ByteBuffer bytes(int n) {
        return ByteBuffer.allocate(n).order(ByteOrder.nativeOrder());
    }
}
