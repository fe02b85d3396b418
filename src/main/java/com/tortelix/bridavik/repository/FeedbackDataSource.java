/*
 * Declares the remote operations for user feedback: submitting it, reading and updating its
 * contact details, listing submissions page by page, reading and extending a conversation, marking
 * it read, resolving it and downloading a screenshot. Each method follows Kotlin's suspending
 * calling convention: it takes a Continuation and returns either the result or a suspension
 * marker, resuming the continuation later. Every result is wrapped in NetworkResult.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.repository.NetworkResult;

import kotlin.coroutines.Continuation;

public interface FeedbackDataSource {
   Object submitFeedback(FeedbackRepository.FeedbackRequest request, Continuation<? super NetworkResult<FeedbackRepository.FeedbackReceipt>> continuation);

   /**
    * getContact, updateContact, getFeedbackConversation and getScreenshot take the feedback id,
    * as the "my" feedback calls do. listFeedbacks does not.
    */
   Object getContact(String feedbackId, Continuation<? super NetworkResult<FeedbackRepository.FeedbackContactResponse>> continuation);

   Object updateContact(String feedbackId, FeedbackRepository.FeedbackContact contact, Continuation<? super NetworkResult<FeedbackRepository.FeedbackContactResponse>> continuation);

   Object listFeedbacks(int page, int pageSize, Continuation<? super NetworkResult<FeedbackRepository.FeedbackListPage>> continuation);

   /**
    * Unlike the other per-feedback calls, this one also takes a message id and a count.
    */
   Object getFeedbackConversation(String feedbackId, String afterMessageId, int limit, Continuation<? super NetworkResult<FeedbackRepository.FeedbackConversation>> continuation);

   Object addMyFeedbackMessage(String feedbackId, FeedbackRepository.FeedbackMessageRequest request, Continuation<? super NetworkResult<FeedbackRepository.FeedbackMutationResponse>> continuation);

   Object markMyFeedbackRead(String feedbackId, FeedbackRepository.FeedbackReadRequest request, Continuation<? super NetworkResult<FeedbackRepository.FeedbackReadResponse>> continuation);

   Object resolveMyFeedback(String feedbackId, FeedbackRepository.FeedbackResolveRequest request, Continuation<? super NetworkResult<FeedbackRepository.FeedbackSummary>> continuation);

   /**
    * The screenshot comes back as raw bytes inside NetworkResult, selected by the entry string.
    */
   Object getScreenshot(String feedbackId, String entry, Continuation<? super NetworkResult<byte[]>> continuation);
}
