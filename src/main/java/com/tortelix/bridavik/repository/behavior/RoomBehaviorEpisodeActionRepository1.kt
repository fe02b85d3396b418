package com.tortelix.bridavik.repository.behavior
