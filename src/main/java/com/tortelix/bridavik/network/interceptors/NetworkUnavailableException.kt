package com.tortelix.bridavik.network.interceptors

import java.io.IOException

/**
 * 网络不可用异常
 */
class NetworkUnavailableException(message: String) : IOException(message)
