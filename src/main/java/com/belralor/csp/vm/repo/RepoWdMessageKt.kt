/*
 * Package-level message status codes: read is 1, unread is 0.
 */
@file:JvmName("RepoWdMessageKt")

package com.belralor.csp.vm.repo

const val STATUS_READ = 1
const val STATUS_UNREAD = 0
