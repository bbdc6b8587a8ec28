/*
 * Keeps the engineer picker's state as a StateFlow that each intent replaces with a copy. Loading
 * maps raw records to Engineer values on the IO dispatcher. Then, on the main thread, it stores
 * them in allEngineers and reapplies the stored search. Searching records the query and narrows
 * allEngineers into state.engineers, while selecting only sets selectedEngineer.
 */
package com.belralor.csp.vm

import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.intent.EngineerSelectIntent
import com.belralor.csp.vm.intent.EngineerSelectState
import com.`as`.adt.data.TWDataInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EngineerSelectViewModel: BaseViewModel() {

    /**
     * Every update goes through copy, so any field an intent does not name keeps its previous
     * value.
     */
    private val _state = MutableStateFlow(EngineerSelectState())
    val state: StateFlow<EngineerSelectState> = _state.asStateFlow()

    /**
     * Full unfiltered list, from which state.engineers is built by filtering.
     */
    private val allEngineers = mutableListOf<Engineer>()

    fun processIntent(intent: EngineerSelectIntent) {
        when (intent) {
            is EngineerSelectIntent.SearchEngineers -> {
                // Stored before filtering so that a finished load reapplies the same query.
                _state.value = _state.value.copy(searchQuery = intent.query)
                filterEngineers(intent.query)
            }
            is EngineerSelectIntent.SelectEngineer -> {
                _state.value = _state.value.copy(
                    selectedEngineer = intent.engineer
                )
            }
            is EngineerSelectIntent.LoadEngineers -> {
                _state.value = _state.value.copy(
                    selectedEngineer = intent.selectedEngineer,
                    isLoading = true,
                    error = null,
                    workType = intent.workType
                )
                // The list is replaced on the main thread once the IO load finishes, so a
                // search run meanwhile filters the previous list.
                viewModelScope.launch(Dispatchers.IO) {
                    val loaded = loadEngineers(intent.rawData)
                    withContext(Dispatchers.Main) {
                        allEngineers.clear()
                        allEngineers.addAll(loaded)
                        _state.value = _state.value.copy(
                            isLoading = false
                        )
                        filterEngineers(_state.value.searchQuery)
                    }
                }
            }
        }
    }

    /**
     * 加载完整的存储工程师列表
     */
    private suspend fun loadEngineers(data: ArrayList<TWDataInfo>?): List<Engineer> {
        // A null input yields an empty list, and a null id, name or phone becomes the text "null"
        // through the string template.
        return data?.map {
            // recommend falls back to 0 when the key is absent or its value is not a Number, and a
            // Double 3.7 truncates to 3.
            Engineer(
                id = "${it["id"]}",
                name = "${it["name"]}",
                phone = "${it["phone"]}",
                recommend = if (it.containsKey("recommend")) {
                    (it["recommend"] as? Number)?.toInt() ?: 0
                } else {
                    0
                }
            )
        } ?: listOf()
    }

    /**
     * 模糊查询工程师
     */
    private fun filterEngineers(query: String) {
        // An empty query copies the whole list. Otherwise an engineer is kept when its name or
        // phone contains the query ignoring case, so "ab" matches a value containing "AB".
        val data = if (query.isEmpty()) {
            allEngineers.toList()
        } else {
            allEngineers.filter { engineer ->
                engineer.name.contains(query, ignoreCase = true) ||
                        engineer.phone.contains(query, ignoreCase = true)
            }
        }
        _state.value = _state.value.copy(
            engineers = data
        )
    }

    /**
     * JvmOverloads also gives Java callers a no-argument resetValue() that performs the partial
     * reset.
     */
    @JvmOverloads
    fun resetValue(resetAll: Boolean = false) {
        if (resetAll) {
            _state.value = _state.value.copy(
                engineers = listOf(),
                selectedEngineer = null,
                searchQuery = "",
                isLoading = false,
                error = null
            )
        } else {
            // The partial reset keeps the engineer list, the selection and workType, and the full
            // reset also leaves workType untouched.
            _state.value = _state.value.copy(
                searchQuery = "",
                isLoading = false,
                error = null
            )
        }
    }

    override fun init(intent: Intent) {
    }
}
