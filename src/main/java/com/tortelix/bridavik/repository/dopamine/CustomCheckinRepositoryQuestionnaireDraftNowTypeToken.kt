/*
 * Gson type token for a single CustomCheckinQuestionnaireDraft value.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.reflect.TypeToken

class CustomCheckinRepositoryQuestionnaireDraftNowTypeToken :
    TypeToken<CustomCheckinQuestionnaireDraft>()
