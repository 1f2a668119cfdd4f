/*
 * Carries an integer type code and serves as a callback for the two interfaces it implements. Each
 * constructor fixes the code, either from an argument or to a constant such as 27, 26, 6, 7 or 9,
 * and keeps nothing else. invoke switches on the code, but every branch just casts its argument to
 * j_2 and calls getClass. Its only observable effect is therefore an exception for a null or
 * non-j_2 argument.
 */
package core.state;

import U5.j_2;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public final class EventHandler implements ListenerSet.Event, ListenerSet.IterationFinishedEvent {
    public final int type;

    public EventHandler(int type) {
        this.type = type;
    }

    /**
     * The snapshot is not stored, only the constant type code. The same holds for the other
     * snapshot constructors here.
     */
    public EventHandler(StateSnapshot snapshot) {
        this.type = 27;
    }

    public EventHandler(StateSnapshot snapshot, int index, long startValue, long endValue) {
        this.type = 26;
    }

    public EventHandler(StateSnapshot snapshot, long value) {
        this.type = 6;
    }

    public EventHandler(StateSnapshot snapshot, Format mediaItem, DecoderReuseEvaluation reason) {
        this.type = 7;
    }

    /**
     * Here and in the next constructor the type comes from the last argument. A value outside the
     * listed cases reaches the default branch.
     */
    public EventHandler(StateSnapshot snapshot, Object obj, int type) {
        this.type = type;
    }

    public EventHandler(StateSnapshot snapshot, String str, long firstValue, long secondValue, int type) {
        this.type = type;
    }

    public EventHandler(StateSnapshot snapshot, boolean flag) {
        this.type = 9;
    }

    @Override
    public void invoke(Object obj, FlagSet flags) {
        j_2 listener = (j_2) obj;
    }

    @Override
    public void invoke(Object obj) {
        // Type 4 has no case and falls to default, which behaves like every listed case.
        switch (this.type) {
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
            case 15:
                ((j_2) obj).getClass();
                break;
            case 16:
                ((j_2) obj).getClass();
                break;
            case 17:
                ((j_2) obj).getClass();
                break;
            case 18:
                ((j_2) obj).getClass();
                break;
            case 19:
                ((j_2) obj).getClass();
                break;
            case 20:
                ((j_2) obj).getClass();
                break;
            case 21:
                ((j_2) obj).getClass();
                break;
            case 22:
                ((j_2) obj).getClass();
                break;
            case 23:
                ((j_2) obj).getClass();
                break;
            case 24:
                ((j_2) obj).getClass();
                break;
            case 25:
                ((j_2) obj).getClass();
                break;
            case 26:
                ((j_2) obj).getClass();
                break;
            case 27:
                ((j_2) obj).getClass();
                break;
            case 28:
                ((j_2) obj).getClass();
                break;
            default:
                ((j_2) obj).getClass();
                break;
        }
    }
}
