// Stand-in for kmp-observableviewmodel (com.rickclephas.kmp:kmp-observableviewmodel-core), which the
// registry does not serve for Android. On Android that library's ViewModel is the AndroidX one, so
// this stand-in is an AndroidX ViewModel: it is kept by ViewModelStores and onCleared runs when its
// owner is destroyed for good.
package com.rickclephas.kmp.observableviewmodel

abstract class ViewModel : androidx.lifecycle.ViewModel()
