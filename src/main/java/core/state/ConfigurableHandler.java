/*
 * Implements many single-method interfaces in one class and picks each method's behavior from the
 * kind code fixed at construction. L pairs a component set with a lazily created shared ac.c.
 * createExtractors, apply and extract branch on kind. evaluate matches two fixed id sequences, and invoke
 * only checks its argument's type.
 */
package core.state;

import U5.j_2;

import androidx.camera.core.ImageCapture;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.SubtitleParser;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.util.List;
import java.util.Set;

public final class ConfigurableHandler implements ListenerSet.Event, LibraryVersionComponent.VersionExtractor<Context>, androidx.arch.core.util.Function, Id3Decoder.FramePredicate, DrmSessionManager.DrmSessionReference, com.google.common.base.Function, ExtractorsFactory, OnFailureListener, gb.d {
    public final int kind;

    public ConfigurableHandler(int kind) {
        this.kind = kind;
    }

    public ConfigurableHandler(StateSnapshot snapshot, int index) {
        this.kind = 3;
    }

    public ConfigurableHandler(StateSnapshot snapshot, Format mediaSource, DecoderReuseEvaluation reason) {
        this.kind = 10;
    }

    @Override
    public Object L(ComponentContainer component) {
        Set set = component.setOf(Qualified.unqualified(ac.a_2.class));
        ac.c registrar = ac.c.c;
        // The first check skips the lock once ac.c.c is set. The second check, inside the lock,
        // stops a thread that waited there from replacing an instance another thread just stored.
        if (registrar == null) {
            synchronized (ac.c.class) {
                registrar = ac.c.c;
                if (registrar == null) {
                    registrar = new ac.c(0);
                    ac.c.c = registrar;
                }
            }
        }
        return new ac.b_2(set, registrar);
    }

    @Override
    public Extractor[] createExtractors() {
        switch (this.kind) {
            // Kind 21 yields a Y2.o_2 built from 16 and b3.i_2.U2; every other kind yields a Z2.e.
            case 21:
                return new Extractor[]{new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 16)};
            default:
                return new Extractor[]{new Mp3Extractor()};
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 17 and the default return null after casting to List. Kind 20 returns the argument
        // cast to Y2.t_2, and kind 22 returns the message's serialized bytes. A wrong argument
        // type throws ClassCastException.
        switch (this.kind) {
            case 17:
                List list = (List) obj;
                return null;
            case 20:
                return (Track) obj;
            case 22:
                MessageLite message = (MessageLite) obj;
                return message.toByteArray();
            default:
                List list3 = (List) obj;
                ImageCapture.Defaults defaultValue = ImageCapture.DEFAULT_CONFIG;
                return null;
        }
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // True for ids 67, 79, 77, 77 or 77, 76, 76, 84, where the fourth id is ignored when
        // majorVersion is 2. For example, c(2, 67, 79, 77, 0) is true, while c(1, 67, 79, 77, 0)
        // is false.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void onFailure(Exception exc) {
    }

    public String extract(Context context) {
        // Kinds 24 and 25 give the target and minimum SDK levels as decimal text, or an empty
        // string without ApplicationInfo.
        switch (this.kind) {
            case 24: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            case 25: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
            }
            case 26:
                // Features are tested in order, so a device reporting both television and watch
                // gives "tv"; none of the four gives an empty string.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
            default: {
                // Every other kind reports the installer package
                // with spaces and slashes made underscores, or an empty string when none is known.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        // Each branch only casts to j_2, so a null or wrong-type argument throws.
        switch (this.kind) {
            case 0:
                ((j_2) obj).getClass();
                break;
            case 1:
                ((j_2) obj).getClass();
                break;
            case 2:
                ((j_2) obj).getClass();
                break;
            case 3:
                ((j_2) obj).getClass();
                break;
            case 4:
                ((j_2) obj).getClass();
                break;
            case 5:
                ((j_2) obj).getClass();
                break;
            case 6:
                ((j_2) obj).getClass();
                break;
            case 7:
                ((j_2) obj).getClass();
                break;
            case 8:
                ((j_2) obj).getClass();
                break;
            case 9:
                ((j_2) obj).getClass();
                break;
            case 10:
                ((j_2) obj).getClass();
                break;
            case 11:
                ((j_2) obj).getClass();
                break;
            case 12:
                ((j_2) obj).getClass();
                break;
            case 13:
                ((j_2) obj).getClass();
                break;
            case 14:
                ((j_2) obj).getClass();
                break;
            default:
                ((j_2) obj).getClass();
                break;
        }
    }

    @Override
    public void release() {
    }
}
