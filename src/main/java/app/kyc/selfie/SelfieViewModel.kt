/*
 * Holds the three LiveData streams that the selfie fragment and StateObserver share: instruction
 * state, navigation event and chosen selfie type.
 */
package app.kyc.selfie

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class SelfieViewModel(application: Application) : AndroidViewModel(application) {
    val uiEvent = MutableLiveData<CameraSession>()
    val instructionState = MutableLiveData<ProcessingRequest>(FaceIdle)
    val selfieType = MutableLiveData<CameraSession>(CameraReady)
}
