package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.repository.NetworkResult;

import kotlin.coroutines.Continuation;

/**
 * Remote feedback operations. Every result comes wrapped in NetworkResult.
 */
public interface FeedbackDataSource {
   Object submitFeedback(FeedbackRepository.FeedbackRequest request, Continuation<? super NetworkResult<FeedbackRepository.FeedbackReceipt>> continuation);

   /**
    * getContact, updateContact, getFeedbackConversation and getScreenshot take a token.
    * listFeedbacks and the "my" feedback calls do not.
    */
   Object getContact(String token, Continuation<? super NetworkResult<FeedbackRepository.FeedbackContactResponse>> continuation);

   Object updateContact(String token, FeedbackRepository.FeedbackContact contact, Continuation<? super NetworkResult<FeedbackRepository.FeedbackContactResponse>> continuation);

   /**
    * No bounds on page or pageSize are declared here.
    */
   Object listFeedbacks(int page, int pageSize, Continuation<? super NetworkResult<FeedbackRepository.FeedbackListPage>> continuation);

   Object getFeedbackConversation(String token, String feedbackId, int page, Continuation<? super NetworkResult<FeedbackRepository.FeedbackConversation>> continuation);

   Object addMyFeedbackMessage(String feedbackId, FeedbackRepository.FeedbackMessageRequest request, Continuation<? super NetworkResult<FeedbackRepository.FeedbackMutationResponse>> continuation);

   Object markMyFeedbackRead(String feedbackId, FeedbackRepository.FeedbackReadRequest request, Continuation<? super NetworkResult<FeedbackRepository.FeedbackReadResponse>> continuation);

   Object resolveMyFeedback(String feedbackId, FeedbackRepository.FeedbackResolveRequest request, Continuation<? super NetworkResult<FeedbackRepository.FeedbackSummary>> continuation);

   /**
    * Returns the screenshot as raw bytes.
    */
   Object getScreenshot(String token, String screenshotId, Continuation<? super NetworkResult<byte[]>> continuation);
}
