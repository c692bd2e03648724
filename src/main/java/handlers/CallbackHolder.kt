package handlers

// Holds the callback that receives the answer to a Certificate instance message.
class CallbackHolder(val callback: (Result<Unit>) -> Unit)
