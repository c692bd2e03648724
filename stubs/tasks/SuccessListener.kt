// Stand-in for the task library's success listener interface.
package tasks

interface SuccessListener<T> { fun onSuccess(result: T) }
