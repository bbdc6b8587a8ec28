/*
 * Repository subclass of BaseRepository declaring one account check method.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.ui.base.BaseRepository

class RepoAccountCancelWarn: BaseRepository(){
    fun doAccountCheck() {
    }
}
