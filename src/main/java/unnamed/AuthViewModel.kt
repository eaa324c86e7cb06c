/*
 * A ViewModel that prints a message when it is cleared and routes each AuthIntent through a when
 * over its subtypes.
 */
package unnamed

import androidx.lifecycle.ViewModel

class AuthViewModel:ViewModel() {
    override fun onCleared() {
        super.onCleared()
        println("OnBoardingViewModel: cleared")
    }

    fun handleIntent(intent: AuthIntent) {
        when(intent){
            is AuthIntent.SetToken ->{

            }
        }
    }

}
