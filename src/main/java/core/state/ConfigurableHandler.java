/*
 * Implements many single-method interfaces in one class and picks each method's behavior from the
 * kind code fixed at construction. L pairs a component set with a lazily created shared ac.c. a,
 * apply_2 and describeEnvironment branch on kind. c matches two fixed id sequences, and invoke
 * only checks its argument's type.
 */
package core.state;

import E2.t_2;

import U5.j_2;

import Zb.E_2;

import a0.N_2;
import a0.O_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.firebase.FirebaseCommonRegistrar;

import gb.o_2;
import gb.q_2;

import java.util.List;
import java.util.Set;

public final class ConfigurableHandler implements R5.i_2, S8.g_2, N.a_2, S2.h_2, X5.l_2, Da.h_2, t_2, S8.e, gb.d {
    public final int kind;

    public ConfigurableHandler(int kind) {
        this.kind = kind;
    }

    public ConfigurableHandler(StateSnapshot snapshot, int index) {
        this.kind = 3;
    }

    public ConfigurableHandler(StateSnapshot snapshot, G5.h_2 mediaSource, W5.b_2 reason) {
        this.kind = 10;
    }

    @Override
    public Object L(q_2 component) {
        Set set = component.e(o_2.a(ac.a_2.class));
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

    @Override // E2.t_2
    public E2.q_2[] a() {
        switch (this.kind) {
            // Kind 21 yields a Y2.o_2 built from 16 and b3.i_2.U2; every other kind yields a Z2.e.
            case 21:
                return new E2.q_2[]{new Y2.o_2(16, b3.i_2.U2)};
            default:
                return new E2.q_2[]{new Z2.e()};
        }
    }

    @Override
    public Object apply_2(Object obj) {
        // Kind 17 and the default return null after casting to List. Kind 20 returns the argument
        // cast to Y2.t_2, and kind 22 returns the message's serialized bytes. A wrong argument
        // type throws ClassCastException.
        switch (this.kind) {
            case 17:
                List list = (List) obj;
                return null;
            case 20:
                return (Y2.t_2) obj;
            case 22:
                E_2 message = (E_2) obj;
                return message.toByteArray();
            default:
                List list3 = (List) obj;
                N_2 defaultValue = O_2.z;
                return null;
        }
    }

    @Override
    public boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        // True for ids 67, 79, 77, 77 or 77, 76, 76, 84, where the fourth id is ignored when
        // majorVersion is 2. For example, c(2, 67, 79, 77, 0) is true, while c(1, 67, 79, 77, 0)
        // is false.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void e(Exception exc) {
    }

    public String describeEnvironment(Context context) {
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
                // Every other kind reports the installer package passed through
                // FirebaseCommonRegistrar.a, or an empty string when none is known.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
            }
        }
    }

    @Override // R5.i_2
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
